/*
 * Receives dialog shown and dismissed events and exposes a non-null observable of permission
 * results.
 */
package app.cache;

import android.app.Dialog;

import rx.Observable;

public interface PermissionDialogCallbacks {

    void onDialogShown(Dialog dialog);

    void onDialogDismissed(Dialog dialog);

    @androidx.annotation.NonNull
    Observable<PermissionResult> observeResult();
}
