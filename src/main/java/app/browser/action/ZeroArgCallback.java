/*
 * Wraps a BrowserActivity.ReloadCallback as a no-argument Kotlin function; each invoke calls
 * reload once and returns null.
 */
package app.browser.action;

import kotlin.jvm.functions.Function0;

public final class ZeroArgCallback implements Function0 {
  public final BrowserActivity.ReloadCallback callback;

  public ZeroArgCallback(BrowserActivity.ReloadCallback reloadCallback) {
    this.callback = reloadCallback;
  }

  @Override
  public final Object invoke() {
    this.callback.reload();
    return null;
  }
}
