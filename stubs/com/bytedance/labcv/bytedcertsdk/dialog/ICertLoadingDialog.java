/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): its loading dialog. */
package com.bytedance.labcv.bytedcertsdk.dialog;

public interface ICertLoadingDialog {
    void showLoadingDialog();

    void dismissLoadingDialog();
}
