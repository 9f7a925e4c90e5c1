/*
 * Cancelable progress dialog with a message line and a rotating spinner view. The base constructor
 * sets the layout, a default message and a cancel listener that calls the stored CancelCallback.
 * The other constructors replace or hide that message. show starts a fresh rotation each time the
 * window appears and dismiss clears it; both methods catch exceptions instead of throwing them.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.talvetra.mmutil.log.Log4Android;

import app.config4.AppResources;
import app.device5.StringUtils;
import app.core.util.task.callback.CancelCallback;

public class SubmitDialog extends Dialog {
    
    public CancelCallback cancelCallback = null;
    public View spinnerView = null;

    public SubmitDialog(Context context) {
        super(context, AppResources.StyleIds.dialogTheme);
        setCancelable(true);
        setContentView(AppResources.LayoutIds.submitDialogLayout);
        
        ((TextView)findViewById(AppResources.ViewIds.messageText)).setText("请稍候，正在提交...");
        spinnerView = findViewById(AppResources.ViewIds.submitSpinner);

        // Fires only on cancel, such as the back key, and not on a plain dismiss; it passes true
        // to the callback.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null) {
                    cancelCallback.onCancel(true);
                }
            }
        });
    }
    
    public SubmitDialog(Context context, int msgId) {
        this(context);
        ((TextView)findViewById(AppResources.ViewIds.messageText)).setText(msgId);
    }
    
    public SubmitDialog(Context context, CharSequence message, CancelCallback cancelCallback) {
        this(context, message);
        setCancelCallback(cancelCallback);
    }
    
    public SubmitDialog(Context context, CharSequence message) {
        this(context);
        
        TextView msgText = (TextView)findViewById(AppResources.ViewIds.messageText);
        // When StringUtils reports the message as empty, the text line is hidden rather than
        // keeping the default message.
        if (StringUtils.isEmpty(message)) {
            msgText.setVisibility(View.GONE);
        } else {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(message);
        }
    }

    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }
    
    public void setMessage(int msgId) {
        ((TextView)findViewById(AppResources.ViewIds.messageText)).setText(msgId);
    }
    
    public void setMessage(CharSequence message) {
        ((TextView)findViewById(AppResources.ViewIds.messageText)).setText(message);
    }
    
    public void setMessageVisible(boolean visible) {
        findViewById(AppResources.ViewIds.messageText).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
            // Runs after super.dismiss; an exception from either call is logged rather than
            // thrown.
            spinnerView.clearAnimation();
        }catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
    }
    
    @Override
    public void show() {
        try {
            super.show();
            // Spins from 0 to 359 degrees about the view's center at constant speed, one turn
            // every 600 ms, repeating until dismiss clears it.
            RotateAnimation anim=new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin=new LinearInterpolator();
            anim.setInterpolator(lin);
            anim.setDuration(600);
            anim.setRepeatCount(Animation.INFINITE);
            spinnerView.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
