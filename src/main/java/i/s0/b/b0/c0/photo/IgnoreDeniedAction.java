/*
 * Singleton denial callback that does nothing, so a refused storage permission in
 * requestStoragePermission has no effect.
 */
package i.s0.b.b0.c0.photo;

import com.pelrotia.lovesnail.privacy.PermissionHelper;

public final class IgnoreDeniedAction implements rx.functions.Action1<PermissionHelper.PermissionDeniedReason> {
    public static final IgnoreDeniedAction INSTANCE = new IgnoreDeniedAction();

    public IgnoreDeniedAction() {
    }

    @Override
    public final void call(PermissionHelper.PermissionDeniedReason reason) {
    }
}
