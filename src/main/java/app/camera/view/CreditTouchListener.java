package app.camera.view;

import android.app.Activity;

/** Lets the links in the credit-notice line be tapped (as AgreementTouchListener). */
public class CreditTouchListener extends AgreementTouchListener {
    public CreditTouchListener(Activity activity) {
        super(activity);
    }
}
