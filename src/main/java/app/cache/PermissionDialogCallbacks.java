package app.cache;

import android.app.Dialog;

import y.c;

/**
 * Reports a permission dialog being shown and closed, and exposes its result stream.
 */
public interface PermissionDialogCallbacks {

    void onDialogShown(Dialog dialog);

    void onDialogDismissed(Dialog dialog);

    @f.b.l0
    c<PermissionResult> observeResult();
}
