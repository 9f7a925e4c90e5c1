/*
 * Holds an Activity weakly, plus an optional typed extra, so a share source does not keep the
 * Activity alive.
 */
package app.share.callback;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ShareActivityHolder<T> extends ShareSource {
  public WeakReference<Activity> activityRef;
  //额外数据用于传递数据
  public T extra;

  public ShareActivityHolder(Activity activity) {
    this.activityRef = new WeakReference<Activity>(activity);
  }

  public ShareActivityHolder(Activity activity, T extra) {
    this.activityRef = new WeakReference<Activity>(activity);
    this.extra = extra;
  }

  /**
   * Returns null when there is no reference or the Activity has been collected.
   */
  public Activity getActivity() {
    if (null == activityRef || null == activityRef.get())
      return null;
    else
      return activityRef.get();
  }

  @Override
  public Object getIdentity() {
    // The identity is this holder's hash code, boxed.
    return hashCode();
  }
}
