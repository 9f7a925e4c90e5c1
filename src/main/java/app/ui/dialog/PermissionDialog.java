package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A non-blocking banner at the top of the screen that tells the user why the permission the
 * system is about to ask for is needed; it stays until the request is answered.
 */
public class PermissionDialog extends Dialog {
    private final TextView desView;

    public PermissionDialog(Activity activity) {
        super(activity);
        desView = new TextView(activity);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        desView.setPadding(pad, pad, pad, pad);
        desView.setTextColor(0xFF222222);
        desView.setTextSize(14);
        desView.setBackgroundColor(Color.WHITE);
        setContentView(desView);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setPermissionDes(String des) {
        desView.setText(des);
    }

    public CharSequence getPermissionDes() {
        return desView.getText();
    }
}
