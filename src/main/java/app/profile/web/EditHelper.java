/*
 * Drives the avatar and flash-point edit flows. `requestStoragePermission` asks for storage
 * permission and, when it is granted, opens the photo picker. A denial is routed through
 * `PermissionDeniedAction` to `onPermissionDenied`. After the picker returns, `onActivityResult`
 * hands the chosen paths to `MKFileManager.processFiles`. Its list callback, `PhotoSelectAction`,
 * reaches `onPhotosPicked`, which opens `SettingAct` on a built URL carrying the first encoded
 * path. `shareFlashPoint` gathers a flash point's fields into JSON and opens an edit URL tagged
 * with its id.
 */
package app.profile.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.privacy.PermissionHelper;
import com.pelrotia.lovesnail.selectphoto.SelectPhotoManager;
import com.pelrotia.lovesnail.ui.me.bean.FlashPoint;
import com.pelrotia.lovesnail.ui.me.setting.SettingAct;
import com.pelrotia.lovesnail.view.CommonKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selectphoto.SelectParams;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import app.util.callback.ActivityStack;

import talvetra.com.mklibrary.core.utils.MKFileManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 编辑主页相关
 */
public class EditHelper {

    /**
     * Rationale and settings-guide prompts are turned off, so a denial goes straight to
     * `PermissionDeniedAction` without extra dialogs.
     */
    public static void requestStoragePermission(Activity activity) {
        PermissionHelper.getInstance().permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .setShowRationale(false)
                .setShowSettingsGuide(false)
                .onResult(() -> openPhotoPicker(activity),
                        PermissionDeniedAction.INSTANCE)
                .request(activity);
    }

    /**
     * The selection and check listeners do nothing here. The chosen files are read later from the
     * result intent in `onActivityResult`.
     */
    private static void openPhotoPicker(Activity activity) {
        SelectParams.Builder builder = new SelectParams.Builder();
        builder.setImageHeight(1);
        builder.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(@NonNull List<Uri> uris, @NonNull List<String> paths) {
            }
        });
        builder.setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onCheck(boolean checked) {

            }
        });
        builder.build();
        SelectPhotoManager.getInstance().selectPhoto(activity, builder.build());
    }

    /**
     * Reached through `PermissionDeniedAction`. It has no body, so a denied request ends with no
     * further action.
     */
    public static void onPermissionDenied(PermissionHelper.PermissionDeniedReason permissionDeniedReason) {
    }

    /**
     * Returns null as `Unit` to fit the Kotlin callback type. `StringIgnoreAction` calls it as the
     * string callback of `processFiles`, so that string is dropped.
     */
    public static Unit ignoreString(String str) {
        return null;
    }

    /**
     * `processFiles` gets the selected paths from the result intent. The `PhotoSelectAction`
     * callback bound to this activity opens the edit page, and the string callback is discarded
     * through `StringIgnoreAction`.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent intent) {
        MKFileManager.processFiles(SelectPhotoManager.getInstance().getSelectedPath(intent),
                new PhotoSelectAction(activity), StringIgnoreAction.INSTANCE);
    }

    /**
     * Only the first path of a non-null, non-empty list is used; a null or empty list opens
     * nothing. Returns null in every case because the Kotlin caller expects `Unit`.
     */
    public static Unit onPhotosPicked(Activity activity, List list) {
        if (list != null) {
            if (!list.isEmpty()) {
                String path = (String) list.get(0);
                openEditPage(activity, path);
                return null;
            }
        }
        return null;
    }

    /**
     * A null context falls back first to the top activity, then to the application instance, so
     * the page can still be started when no context is passed in.
     */
    private static void openEditPage(Context context, String path) {
        String url;
        if (context == null) {
            context = ActivityStack.topActivity();
        }
        if (context == null) {
            context = AppApplication.instance;
        }
        // The path is encoded before it is appended to the built URL.
        url = ProfileWebHelper.Companion.buildUrl("编辑头像", "");
        StringBuilder sb = new StringBuilder(url);
        Intent intent = new Intent(context, SettingAct.class);
        try {
            // `Uri.encode` turns, for example, `/a b.jpg` into `%2Fa%20b.jpg`, so the path stays a
            // single URL component after the built URL.
            intent.putExtra("param_start_url", sb.append(Uri.encode(path)).toString());
        } catch (Exception unused) {
        }
        context.startActivity(intent);
    }

    /**
     * Each JSON field falls back to an empty string when `flashPoint` is null, and a null flash
     * point yields an empty `urls` array.
     */
    public static void shareFlashPoint(Context context, FlashPoint flashPoint) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("desc", flashPoint != null ? flashPoint.getDesc() : "");
        jsonObject.addProperty("type", flashPoint != null ? flashPoint.getType() : "");
        JsonArray jsonArray = new JsonArray();
        List<String> urls = flashPoint != null ? flashPoint.getUrls() : new ArrayList<>();
        int size = urls.size();
        for (int i = 0; i < size; i++) {
            jsonArray.add(urls.get(i));
        }
        jsonObject.add("urls", jsonArray);
        // A null id is written as an empty string, so the JSON holds a string rather than JSON
        // null.
        if (flashPoint == null || flashPoint.getFlashPointId() == null) {
            jsonObject.addProperty("flashPointId", "");
        } else {
            jsonObject.addProperty("flashPointId", flashPoint.getFlashPointId());
        }
        jsonObject.addProperty("flashPointIconUrl", flashPoint != null ? flashPoint.getFlashPointIconUrl() : "");
        jsonObject.addProperty("flashPointText", flashPoint != null ? flashPoint.getFlashPointText() : "");
        StringBuilder sb = new StringBuilder();
        // The id is appended as-is after `&id=`; a null `flashPoint` leaves the URL ending in
        // `&id=`.
        CommonKt.openUrl(context, context, sb.append(ProfileWebHelper.Companion.buildUrl("编辑闪光", "")).append("&id=")
                .append(flashPoint != null ? flashPoint.getFlashPointId() : "").toString());
    }
}
