/*
 * Inflates a permission request item layout and wires its child views into a
 * PermissionRequestItemView by position, with a matching unbind that clears those references.
 */
package app.cache;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.lovesnail.privacy.PermissionRequestItemView;
import com.pelrotia.lovesnail.privacy.v.VImage;
import com.pelrotia.lovesnail.privacy.v.VText;

public class PermissionItemViewBinder {
    public static View inflateViews(PermissionRequestItemView permissionRequestItemView, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching, so the parent only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_permission_request, viewGroup, false);
        bindViews(permissionRequestItemView, inflate);
        return inflate;
    }

    public static void bindViews(PermissionRequestItemView permissionRequestItemView, View view) {
        // Relies on the layout shape: child 0 is the icon and child 1 is a group holding the title
        // then the description; any other structure fails the casts with ClassCastException.
        ViewGroup viewGroup = (ViewGroup) view;
        permissionRequestItemView.iconView = (VImage) viewGroup.getChildAt(0);
        permissionRequestItemView.titleView = (VText) ((ViewGroup) viewGroup.getChildAt(1)).getChildAt(0);
        permissionRequestItemView.descView = (VText) ((ViewGroup) viewGroup.getChildAt(1)).getChildAt(1);
    }

    public static void unbindViews(PermissionRequestItemView permissionRequestItemView) {
        permissionRequestItemView.iconView = null;
        permissionRequestItemView.titleView = null;
        permissionRequestItemView.descView = null;
    }
}
