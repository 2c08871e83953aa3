/*
 * Starts MainActivity under Robolectric and calls FenranixHealth through its bridge as the page does.
 */
package app.fenranix.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Each test starts a fresh activity through the field initializer. It then checks either the URL
 * the WebView last loaded or the JSON reply a plugin method sends back. The call helper finds that
 * reply by the callback id it put in the posted message.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Bridge bridge = Robolectric.setupActivity(MainActivity.class).getBridge();

  @Test
  public void loadsTheAppPage() {
    assertEquals("http://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
  }

  @Test
  public void requestPermissionsReportsNotGranted() {
    // The check is a plain substring match, so the keys inside data must come in this order.
    assertTrue(call("requestPermissions").contains("\"data\":{\"steps\":false,\"sleep\":false}"));
  }

  @Test
  public void readStepsGivesNoSamples() {
    assertTrue(call("readSteps").contains("\"data\":{\"samples\":[]}"));
  }

  @Test
  public void readSleepGivesNoSessions() {
    assertTrue(call("readSleep").contains("\"data\":{\"sessions\":[]}"));
  }

  private String call(String method) {
    ShadowWebView webView = shadowOf(bridge.getWebView());
    // The callback id is the method name plus 1, for example readSteps1.
    String id = "\"callbackId\":\"" + method + "1\"";
    ((MessageHandler) webView.getJavascriptInterface("androidBridge")).postMessage(
        "{" + id + ",\"pluginId\":\"FenranixHealth\",\"methodName\":\"" + method + "\",\"options\":{}}");
    // Idles the main looper until the last evaluated script holds the id, or until five seconds
    // pass.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      String reply = webView.getLastEvaluatedJavascript();
      if (reply != null && reply.contains(id)) {
        System.out.println(method + ": " + reply);
        return reply;
      }
    }
    // fail throws, so the return below only satisfies the String return type.
    fail("no reply to " + method);
    return null;
  }
}
