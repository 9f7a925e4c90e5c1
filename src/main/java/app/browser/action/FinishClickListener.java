/*
 * Click listener that finishes the held BrowserActivity on every click, whichever view was
 * clicked.
 */
package app.browser.action;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
  public final BrowserActivity activity;

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }

  public FinishClickListener(BrowserActivity browserActivity) {
    this.activity = browserActivity;
  }
}
