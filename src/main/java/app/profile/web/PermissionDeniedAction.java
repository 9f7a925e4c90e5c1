/*
 * Adapts an RxJava `Action1` into the permission-denied callback. It casts its argument to
 * `PermissionDeniedReason` and forwards it to `EditHelper.onPermissionDenied`; `INSTANCE` is the
 * shared copy.
 */
package app.profile.web;

import com.pelrotia.lovesnail.privacy.PermissionHelper;

import rx.functions.Action1;

public final class PermissionDeniedAction implements Action1 {
    public static final PermissionDeniedAction INSTANCE = new PermissionDeniedAction();

    public PermissionDeniedAction() {
    }

    @Override
    public final void call(Object obj) {
        EditHelper.onPermissionDenied((PermissionHelper.PermissionDeniedReason) obj);
    }
}
