/*
 * Shows toast text through one Android Toast that is rebuilt on every show, and drops a repeat of
 * the last shown text within two seconds. create builds the toast through createToast, which
 * inflates a custom layout when canUseCustomView allows it and centers the toast. showToast
 * cancels the current toast, rebuilds it, restores the saved gravity and offsets, and writes the
 * text into the layout's text view or straight into the toast. If setting the text or showing it
 * fails, the static disabled flag is set, so later toasts fall back to plain setText.
 */
package app.toast;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravan.mdlog.MDLog;

import app.device5.ResourceIds;
import app.device5.context.AppContext;

import java.util.HashMap;

public class CustomToast extends Toaster {
  private static String TAG = "MToaster";
  public static boolean disabled;
  private static final long MAX_DUP_MSG_DURATION = 2000L;
  /**
   * Holds at most one entry after each successful show, because it is cleared before the put. For
   * example, "A" shown at 0 ms, "A" again at 1500 is skipped, "B" at 1600 is shown and evicts "A",
   * and "A" at 1700 is shown.
   */
  private HashMap<CharSequence, Long> recentMessages = new HashMap<>();

  public static CustomToast create() {
    CustomToast customToast = new CustomToast();
    customToast.createToast();
    return customToast;
  }
  
  public static CustomToast createWithGravity(int gravity, int xOffset, int yOffset) {
    CustomToast customToast = create();
    customToast.setGravity(gravity, xOffset, yOffset);
    return customToast;
  }
  
  /**
   * If the inflated view has no TextView under the toastText id, the text is left unset and
   * nothing is reported.
   */
  private void setMessageText(CharSequence text) {
    try {
      if (!canUseCustomView()) {
        toast.setText(text);
      } else {
        View view = toast.getView();
        if (view instanceof ViewGroup) {
          View textView = view.findViewById(ResourceIds.ViewIds.toastText);
          if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
          }
        } 
      } 
    } catch (Throwable throwable) {
      MDLog.printErrStackTrace(TAG, throwable);
      // Setting disabled makes canUseCustomView false for every later toast, so they use
      // toast.setText instead of the layout.
      disabled = true;
    } 
  }
  
  private void inflateCustomView() {
    try {
      if (canUseCustomView())
        toast.setView(LayoutInflater.from(AppContext.getContext()).inflate(ResourceIds.LayoutIds.toastLayout, null)); 
    } catch (Throwable throwable) {
      MDLog.printErrStackTrace(TAG, throwable);
    } 
  }
  
  @Override
  public void showToast(CharSequence msg, boolean cancelCurrent, int duration) {
    try {
      // Skip the same message if it was shown less than 2 seconds ago
      if (recentMessages.containsKey(msg)) {
        long lastTime = recentMessages.get(msg).longValue();
        // A skipped call does not refresh the stored time, so the window runs from the last shown
        // time. Shown at 10000 ms, the same text at 11999 is skipped (1999 < 2000), and at 12000
        // it is shown.
        if (System.currentTimeMillis() - lastTime < MAX_DUP_MSG_DURATION)
          return; 
      } 
      // cancelCurrent is ignored. Every show rebuilds the toast, so the view comes from
      // createToast, not from earlier setView calls; gravity and offsets are carried over.
      int gravity = toast.getGravity();
      int xOffset = toast.getXOffset();
      int yOffset = toast.getYOffset();
      toast.cancel();
      createToast();
      toast.setGravity(gravity, xOffset, yOffset);
      setMessageText(msg);
      // Longer texts shown with the short duration are promoted to the long duration
      if (msg != null && msg.length() > 9 && duration == 0) {
        toast.setDuration(1);
      } else {
        toast.setDuration(duration);
      } 
      toast.show();
      recentMessages.clear();
      recentMessages.put(msg, Long.valueOf(System.currentTimeMillis()));
    } catch (Throwable throwable) {
      MDLog.printErrStackTrace(TAG, throwable);
      disabled = true;
    } 
  }
  
  public boolean canUseCustomView() {
	    // Strictly above Q (API 29), so only API 30 and up.
	    return (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q &&  
	      !disabled);
  }
  
  @Override
  public void createToast() {
    super.createToast();
    inflateCustomView();
    // These values hold only until showToast, which replaces them with the gravity and offsets
    // saved from the previous toast.
    toast.setGravity(Gravity.CENTER, -1, 0);
  }
}
