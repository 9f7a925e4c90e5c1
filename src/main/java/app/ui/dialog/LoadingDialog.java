/*
 * Modal spinner dialog. The one-argument constructor inflates the loading layout and loads a spin
 * animation; show starts that animation on the spinner after the window appears, and dismiss
 * cancels it after the window closes. Both overrides catch any exception: failures in dismiss are
 * logged and those in show are printed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvetra.mmutil.log.Log4Android;

import app.config4.AppResources;

public class LoadingDialog extends Dialog {
    
    private ImageView spinner;
    private Animation spinAnimation;

    // Only applies the theme; no content view or spinner is set up
    public LoadingDialog(Context context, int cancelMsgId) {
        super(context, AppResources.StyleIds.dialogTheme);
    }
    
    public LoadingDialog(Context context) {
        super(context, AppResources.StyleIds.loadingTheme);
        setContentView(AppResources.LayoutIds.loadingLayout);
        
        spinner = (ImageView) findViewById(AppResources.ViewIds.loadingSpinner);
        spinAnimation = AnimationUtils.loadAnimation(getContext(), AppResources.AnimationIds.spinAnimationRes);
        
        // Taps outside the window do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
            // The null check covers the theme-only constructor, which never loads the animation.
            if (spinAnimation != null) {
                spinAnimation.cancel();
            }
        }catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
    }
    
    @Override
    public void show() {
        try {
            super.show();
            spinner.startAnimation(spinAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
