/*
 * Adapts a two-argument Kotlin function to the activity. invoke casts its arguments to
 * OfflineResourceLoader and String, forwards them to handleBridgeCallback and returns null.
 */
package app.browser.action;

import app.browser.util.OfflineResourceLoader;

import kotlin.jvm.functions.Function2;

public final class BridgeCallback implements Function2 {
  public final BrowserActivity activity;

  public BridgeCallback(BrowserActivity browserActivity) {
    this.activity = browserActivity;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    this.activity.handleBridgeCallback((OfflineResourceLoader) obj, (String) obj2);
    return null;
  }
}
