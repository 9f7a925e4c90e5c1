/*
 * Reports a clicked share item with its type, view and request id.
 */
package app.share.callback;

import android.view.View;

public interface ShareItemClickListener {
  public void onItemClick(String shareType, View spView, int nRequestId);
}
