package app.cache;

import android.app.Dialog;

import y.c;

/**
 * Reports a permission dialog being shown and closed, and exposes its result stream.
 */
public interface PermissionDialogCallbacks {

    void onDialogShown(Dialog dialog);

    void onDialogDismissed(Dialog dialog);

    @androidx.annotation.NonNull
    c<PermissionResult> observeResult();
}
