/*
 * Exposes three methods to JavaScript under the Capacitor name FenranixHealth. Each builds a new
 * JSObject, fills fixed values and resolves the call right away. The JavaScript promise therefore
 * settles at once, and the methods share no state and need no particular call order.
 */
package app.fenranix.health;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Fenranix native health plugin (Android).
 *
 * Bridges step and sleep data requests from the WebView. Currently every
 * method resolves with empty or denied results.
 */
@CapacitorPlugin(name = "FenranixHealth")
public class FenranixHealthPlugin extends Plugin {

  /**
   * Reports permissions for steps and sleep.
   * Resolves: { steps: boolean, sleep: boolean }
   */
  @Override
  @PluginMethod
  public void requestPermissions(PluginCall call) {
    // Both permissions are always reported as not granted.
    JSObject result = new JSObject();
    result.put("steps", false);
    result.put("sleep", false);
    // Resolves exactly once and never rejects, so callers see no error path.
    call.resolve(result);
  }

  /**
   * Reads step samples.
   * Resolves: { samples: [] }
   */
  @PluginMethod
  public void readSteps(PluginCall call) {
    // Always returns an empty array.
    JSObject result = new JSObject();
    // The samples key is always present with an array, never missing or null.
    result.put("samples", new JSArray());
    call.resolve(result);
  }

  /**
   * Reads sleep sessions.
   * Resolves: { sessions: [] }
   */
  @PluginMethod
  public void readSleep(PluginCall call) {
    // Always returns an empty array.
    JSObject result = new JSObject();
    // As with readSteps, the sessions key always holds an array that callers can iterate.
    result.put("sessions", new JSArray());
    call.resolve(result);
  }
}
