/*
 * Connects media picking to the screens that use the chosen files. For avatars, handleAvatarResult
 * reads the selected paths and sends them through processFiles and EditFirstPhotoAction to
 * openEditorWithFirstPhoto. That method then has startAvatarEditor open the settings page with the
 * first path appended to its URL. For videos, requestStoragePermission opens video selection once
 * the permission is granted, and handleVideoResult either starts the preview or forwards the
 * preview's result. The Unit-returning methods return null for Kotlin callers.
 */
package i.s0.b.b0.c0.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelrotia.lovesnail.privacy.PermissionHelper;
import com.pelrotia.lovesnail.selectphoto.SelectPhotoManager;
import com.pelrotia.lovesnail.ui.me.setting.SettingAct;
import com.pelrotia.lovesnail.ui.video.VideoPreviewActivity;

import app.selectphoto.SelectParams;
import app.profile.web.ProfileWebHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talvetra.com.mklibrary.core.utils.MKFileManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public class PhotoPickerHelper {

    /**
     * requestCode and resultCode are not read; the selected paths come from data alone.
     */
    public static void handleAvatarResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        SelectPhotoManager manager = SelectPhotoManager.Companion.getLazyInstance();
        List<String> list = manager.getSelectedPath(data);
        MKFileManager.processFiles(list, new EditFirstPhotoAction(activity), IgnoreResultFunction.INSTANCE);
    }

    /**
     * resultCode is not read. Only the first selected path is previewed, and the preview reuses
     * the caller's requestCode. The preview's own result (the uploaded video, "videos") is posted on
     * the bus, where the page's receiver (SettingActReceiver, SnailWebActReceiver) hands it to the
     * page's video callback.
     */
    public static void handleVideoResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // The preview reuses the requestCode, so both round trips end here. The "videos" extra
        // tells the preview's result apart from the picker's.
        String videos = data == null ? null : data.getStringExtra("videos");
        if (videos != null) {
            EventBus.getDefault().post(videos);
            return;
        }
        SelectPhotoManager manager = SelectPhotoManager.Companion.getLazyInstance();
        List<String> videoPathList = manager.getSelectedPath(data);
        // A null or empty selection starts nothing.
        if (videoPathList != null && !videoPathList.isEmpty()) {
            String path = videoPathList.get(0);
            Intent intent = new Intent(activity, VideoPreviewActivity.class);
            intent.putExtra("extra_edit_video_path", path);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static Unit onPathSelected(String path) {
        return null;
    }

    public static void onPermissionDenied(PermissionHelper.PermissionDeniedReason reason) {

    }

    /**
     * The path is encoded and appended to the URL returned by buildUrl.
     */
    private static void startAvatarEditor(Context context, String path) {
        String startUrl = ProfileWebHelper.Companion.buildUrl("编辑头像", "");
        StringBuilder builder = new StringBuilder(startUrl);
        Intent intent = new Intent(context, SettingAct.class);
        try {
            intent.putExtra("param_start_url", builder.append(Uri.encode(path)).toString());
        } catch (Exception e) {
        }
        context.startActivity(intent);
    }

    public static Unit openEditorWithFirstPhoto(Activity activity, List<String> uris) {
        // A null or empty list does nothing, and any paths after the first are ignored.
        if (uris != null && !uris.isEmpty()) {
            String path = uris.get(0);
            startAvatarEditor(activity, path);
        }
        return null;
    }

    public static void requestStoragePermission(Activity activity) {
        // No rationale or settings guide is shown. Granting opens video selection, and a denial is
        // ignored.
        PermissionHelper.create().permission("android.permission.WRITE_EXTERNAL_STORAGE").setShowRationale(false).setShowSettingsGuide(false)
                .callback(() -> {
                    openCropPicker(activity);
                }, IgnoreDeniedAction.INSTANCE)
                .request(activity);
    }

    private static void openImagePicker(Activity activity) {
        SelectParams.Builder builder = new SelectParams.Builder();
        builder.setImageHeight(1);
        // Both listeners are empty, so nothing here reacts to a selection or a check change.
        builder.setOnSelectedListener(new com.zhihu.matisse.listener.OnSelectedListener() {
            @Override
            public void onSelected(@NonNull List<Uri> uris, @NonNull List<String> paths) {
            }
        });

        builder.setOnCheckedListener(new com.zhihu.matisse.listener.OnCheckedListener() {
            @Override
            public void onCheck(boolean checked) {
            }
        });

        builder.build();
        SelectPhotoManager.Companion.getLazyInstance().selectPhoto(activity, builder.build());
    }

    private static void openCropPicker(Activity activity) {
        SelectParams.Builder builder = new SelectParams.Builder();
        builder.setImageHeight(1);
        builder.setOnSelectedListener(new com.zhihu.matisse.listener.OnSelectedListener() {
            @Override
            public void onSelected(@NonNull List<Uri> uris, @NonNull List<String> paths) {

            }
        });

        builder.setOnCheckedListener(new com.zhihu.matisse.listener.OnCheckedListener() {
            @Override
            public void onCheck(boolean checked) {
            }
        });

        builder.build();
        // Starts video selection rather than photo selection; this is what runs once the storage
        // permission is granted.
        SelectPhotoManager.Companion.getLazyInstance().selectVideo(activity, builder.build());
    }
}
