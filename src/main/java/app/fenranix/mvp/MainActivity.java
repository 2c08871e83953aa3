/*
 * Hosts the app's Capacitor WebView, using BridgeActivity's inherited behaviour unchanged.
 */
package app.fenranix.mvp;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
