/*
 * Shows a single tip popup describing the first permission group the app has not yet been granted,
 * using a fixed table that maps permission lists to icon, title and description resources. show
 * checks the permissions in the caller's order, builds the tip view, then posts the popup to the
 * main thread; dismiss closes any shown popup and cancels one still waiting in that post. The
 * pending flag and the popup field together stop a second popup from being queued while one is
 * waiting or shown.
 */
package app.cache;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrotia.lovesnail.privacy.v.VIcon;
import com.pelrotia.lovesnail.privacy.v.VText;

import app.cache.thread.MainThreadExecutor;
import app.popup.PopupManager;
import app.popup.TipPopup;
import app.util2.CollectionUtils;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionRequestController {

    public static class PermissionGroupInfo {
        public final int iconRes;
        public final int titleRes;
        public final int descRes;

        private PermissionGroupInfo(int iconRes, int titleRes, int descRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.descRes = descRes;
        }
    }

    /**
     * Each permission appears in just one key list, so a lookup by membership finds at most one
     * group; on API 29 and above the location group also covers background location.
     */
    public static final Map<List<String>, PermissionGroupInfo> permissionGroups = new HashMap<>();

    static {
        permissionGroups.put((Build.VERSION.SDK_INT >= 29) ? CollectionUtils.listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION) : CollectionUtils.listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), new PermissionGroupInfo(R.drawable.ic_permission_tip, R.string.permission_location_title, R.string.permission_location_desc));
        permissionGroups.put(CollectionUtils.listOf(Manifest.permission.READ_CONTACTS), new PermissionGroupInfo(R.drawable.ic_permission_tip, R.string.permission_contacts_title, R.string.permission_contacts_desc));
        permissionGroups.put(CollectionUtils.listOf(Manifest.permission.CAMERA), new PermissionGroupInfo(R.drawable.ic_permission_tip, R.string.permission_camera_title, R.string.permission_camera_desc));
        permissionGroups.put(CollectionUtils.listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionGroupInfo(R.drawable.ic_permission_tip, R.string.permission_storage_title, R.string.permission_storage_desc));
        permissionGroups.put(CollectionUtils.listOf(Manifest.permission.RECORD_AUDIO), new PermissionGroupInfo(R.drawable.ic_permission_tip, R.string.permission_audio_title, R.string.permission_audio_desc));
        permissionGroups.put(CollectionUtils.listOf(Manifest.permission.READ_PHONE_STATE), new PermissionGroupInfo(R.drawable.ic_permission_tip, R.string.permission_phone_title, R.string.permission_phone_desc));
    }

    private final List<String> permissions;
    private TipPopup popup;
    /**
     * Set before the post and cleared by the posted task or by dismiss; volatile so the main
     * thread sees a clear made on another thread.
     */
    private volatile boolean pending;

    public PermissionRequestController(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * 找到没有获取到权限的第一个权限组
     */
    private PermissionGroupInfo findFirstDeniedGroup(Context context) {
        if (permissions == null) {
            return null;
        }

        // Permissions are checked in list order, and a denied permission that belongs to no group
        // is skipped while the loop continues, so an ungrouped denied permission followed by a
        // denied CAMERA yields the camera group.
        for (String permission : permissions) {
            // 是否已获得此权限
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // 找到权限所属于的权限组
                List<String> list = CollectionUtils.find(permissionGroups.keySet(), l -> l.contains(permission));
                // 返回第一个读取到权限的 权限组
                if (list != null) {
                    return permissionGroups.get(list);
                }

            }
        }

        return null;
    }

    private void showPopup(Activity activity, View tipView) {
        // The tag is built from the current time in milliseconds, the duration is the largest int
        // value, and display is handed to the shared PopupManager.
        popup = new TipPopup.Builder(activity, tipView).setTag("" + System.currentTimeMillis())
                .setDuration(Integer.MAX_VALUE)
                .build();

        PopupManager.getInstance().show(popup);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismissPopup();
        }

        // Clearing pending here makes a task already posted by show return without showing, so
        // calling dismiss before the main thread runs that task cancels the popup.
        pending = false;
        popup = null;
    }

    public void show(Activity activity) {
        // Finishing activities are skipped, and so is a controller already holding or about to
        // show a popup, so repeated calls do not stack popups.
        if (activity == null || activity.isFinishing() || popup != null || pending) {
            return;
        }

        PermissionGroupInfo permissionGroup = findFirstDeniedGroup(activity);
        if (permissionGroup == null) {
            return;
        }

        View tipView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_tip, null);
        ((VIcon) tipView.findViewById(R.id.permission_tip_icon)).setImageResource(permissionGroup.iconRes);
        ((VText) tipView.findViewById(R.id.permission_tip_title)).setText(permissionGroup.titleRes);
        ((VText) tipView.findViewById(R.id.permission_tip_desc)).setText(permissionGroup.descRes);

        // 要在主线程显示
        pending = true;
        MainThreadExecutor.post(() -> {
            // Re-checked on the main thread because dismiss may have run between the post and this
            // task.
            if (!pending) {
                return;
            }
            pending = false;
            showPopup(activity, tipView);
        });
    }
}
