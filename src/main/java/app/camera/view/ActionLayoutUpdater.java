/*
 * Runnable that sets the activity's action tip text to 15 sp, measures its height, and then moves
 * and resizes the tip icon from that height through CoordinateManager.
 */
package app.camera.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.megvii.lv5.sdk.detect.action.ActionLivenessActivity;

public class ActionLayoutUpdater implements Runnable{
    public final ActionLivenessActivity activity;

    public ActionLayoutUpdater(ActionLivenessActivity actionLivenessActivity) {
        activity = actionLivenessActivity;
    }

    @Override
    public void run() {
        activity.actionTipsText.setTextSize(2, 15.0f);
        // A spec of 0 in both directions is UNSPECIFIED, so getMeasuredHeight gives the text's
        // natural height at the new size.
        activity.actionTipsText.measure(0, 0);
        int i = activity.actionTipsText.getMeasuredHeight();
        ImageView imageView = activity.actionTipsImage;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        imageView.setY(coordinateManager.getIconY(i));
        ViewGroup.LayoutParams layoutParams = activity.actionTipsImage.getLayoutParams();
        layoutParams.width = (int) coordinateManager.getIconSize(i);
        layoutParams.height = (int) coordinateManager.getIconSize(i);

        // The params object is edited in place and then set back, so the view requests a layout
        // with the new size.
        activity.actionTipsImage.setLayoutParams(layoutParams);
    }
}
