/*
 * Gates SDK features behind Android runtime permissions. checkPermissionAndStart calls allow() at
 * once when everything is granted. Otherwise it requests the permissions with request code 10 and
 * keeps the callback in a static field. The host activity must forward its
 * onRequestPermissionsResult here so that the stored callback gets allow() or deny(). A permission
 * refused with no further system prompt opens a dialog that points to app settings, and cancelling
 * that dialog calls deny() on the stored callback. Since the callback is a single static field, a
 * newer request replaces the one still pending.
 */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.activities.FaceLivePreActivity;
import com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback;
import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager;

import androidx.annotation.NonNull;

public class PermissionUtils {
    /**
     * Callback of the latest pending request; it is read by the result handler and the dialog
     * buttons, and it is not cleared after use.
     */
    private static PermissionCallback callback;

    public static PermissionCallback getCallback() {
        return callback;
    }

    /**
     * True only when every listed permission is granted. A null array means camera only, a null
     * activity gives false, and an empty array also gives false because auth starts false and the
     * loop never runs.
     */
    public static boolean checkHasPermission(Activity act, String[] permissions) {
        if (permissions == null) {
            // 默认只检测相机权限
            "video".equals(BytedFaceLiveManager.getInstance().getCertInfo().liveType);
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        if (act != null) {
            boolean auth = false;
            for (String permission : permissions) {
                auth = ContextCompat.checkSelfPermission(act, permission) == PackageManager.PERMISSION_GRANTED;
                if (!auth) {
                    break;
                }
            }
            return auth;
        }
        return false;
    }

    /**
     * A null permissions array counts as granted, so allow() runs without any check; a null
     * activity makes the callback get deny().
     */
    public static void checkPermissionAndStart(Activity act, String[] permissions, PermissionCallback callback1) {
        if (act != null) {
            if (permissions == null || checkHasPermission(act, permissions)) {
                if (callback1 != null) {
                    callback1.allow();
                }
            } else {
                // The request is handled asynchronously, so storing the callback right after the
                // call is early enough for the result handler that checks code 10.
                ActivityCompat.requestPermissions(act, permissions, 10);
                callback = callback1;
            }
        } else {
            if (callback1 != null) {
                callback1.deny();
            }
        }
    }

    public static void checkPermissionAndStartFaceLive(Activity act, PermissionCallback callback1) {
        if (BytedFaceLiveManager.getInstance().getCertInfo() != null) {
            "video".equals(BytedFaceLiveManager.getInstance().getCertInfo().liveType);
        }
        // Only the camera permission is requested for face liveness.
        checkPermissionAndStart(act, new String[]{Manifest.permission.CAMERA}, callback1);
    }

    /**
     * Handles only request code 10 and stops at the first denied permission. If the system can
     * still ask again, ret is -1 and deny() is called. If not, a settings dialog is shown for
     * storage, camera or audio, ret is -2, and no callback fires here; the dialog's buttons decide
     * later. Example: CAMERA denied with no rationale gives the camera dialog and an early return.
     * An empty permissions array leaves ret at 0 and so reaches allow().
     */
    public static void onRequestPermissionsResult(Activity act, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        BLog.i("BytedCert", "onRequestPermissionsResult requestCode: " + requestCode);
        if (requestCode == 10) {
            int ret = 0;
            for (int i = 0; i < permissions.length; i++) {
                BLog.d("BytedCert", "onRequestPermissionsResult permissions: " + permissions[i] + ",grantResults: " + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                ret = -1;
                // After a denial, shouldShowRequestPermissionRationale returning false means the
                // system will not prompt again, so only the settings screen can grant the
                // permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(act, permissions[i])) {
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionTip(act, act.getString(R.string.byted_storage));
                    } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        permissionTip(act, act.getString(R.string.byted_camera));
                    } else if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                        permissionTip(act, act.getString(R.string.byted_audio));
                    }
                    ret = -2;
                }
                break;
            }
            BLog.d("BytedCert", "onRequestPermissionsResult ret: " + ret);
            if (ret == -2) {
                return;
            }
            if (ret == 0) {
                if (callback != null) {
                    callback.allow();
                }
            } else {
                if (callback != null) {
                    callback.deny();
                }
            }
        }
    }

    /**
     * Shows a dialog whose title and message join localized strings with the permission name. The
     * positive button opens this app's system details settings and sets openedSettings when the
     * context is a FaceLivePreActivity, without calling the callback. The negative button, back
     * press and outside touch call deny() on the stored callback; dismiss() does not fire the
     * cancel listener, so the negative button denies only once.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void permissionTip(Context context, String permissionName) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getString(R.string.byted_no_permission_visit) + permissionName)
                .setMessage(context.getString(R.string.byted_go_setting) + permissionName + context.getString(R.string.byted_get_permission))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.byted_goto_set),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 进入设置系统应用权限界面
                                if (context != null) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                                    // NEW_TASK lets a non-activity context start the settings
                                    // screen, and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps that
                                    // screen out of the back stack and the recents list.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    context.startActivity(intent);
                                }
                                dialog.dismiss();
                                if (context instanceof FaceLivePreActivity) {
                                    ((FaceLivePreActivity) context).openedSettings = true;
                                }
                            }
                        }
                )
                .setNegativeButton(context.getString(R.string.byted_cancle),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (getCallback() != null) {
                                    getCallback().deny();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (getCallback() != null) {
                            getCallback().deny();
                        }
                    }
                });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
