/*
 * Click listener that dismisses the Dialog given at construction, whichever view was clicked.
 */
package app.cache;

import android.view.View;

import android.app.Dialog;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
