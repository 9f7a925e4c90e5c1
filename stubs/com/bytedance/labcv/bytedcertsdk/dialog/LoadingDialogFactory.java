/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): makes the default loading dialog (a ProgressDialog). */
package com.bytedance.labcv.bytedcertsdk.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public final class LoadingDialogFactory {
    private LoadingDialogFactory() {
    }

    public static ICertLoadingDialog create(final Activity activity, final String text) {
        return new ICertLoadingDialog() {
            private ProgressDialog dialog;

            @Override
            public void showLoadingDialog() {
                if (dialog == null) dialog = ProgressDialog.show(activity, null, text);
                else dialog.show();
            }

            @Override
            public void dismissLoadingDialog() {
                if (dialog != null) dialog.dismiss();
            }
        };
    }
}
