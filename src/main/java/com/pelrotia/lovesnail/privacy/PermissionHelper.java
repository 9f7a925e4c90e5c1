/*
 * Builds a permission request with fluent setters. request checks what is still missing, may show
 * an explaining AlertDialog, and then adds a small fragment that calls the system's
 * requestPermissions. That fragment clears its helper reference, removes itself and calls
 * onSystemResult. onSystemResult re-checks the grants and hands the outcome to deliver. deliver
 * either runs the granted callbacks or builds a PermissionDeniedReason, may offer the app's
 * settings page, and calls the Action1 and the ResultCallback if they are set. Callbacks and the
 * permission set live in the instance, so each request needs its own helper.
 */
package com.pelrotia.lovesnail.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import rx.functions.Action1;

/**
 * Runtime permission requests: {@code PermissionHelper.create().permission(p).callback(onGranted,
 * onDenied).request(activity)}. Permissions already granted call onGranted at once; otherwise the
 * system dialog is asked for (through a headless fragment that receives the answer), optionally
 * after a rationale dialog, and a permanent refusal can lead to the app's settings page.
 */
public class PermissionHelper {
    /** Why a request did not get everything it asked for. */
    public static class PermissionDeniedReason {
        public final List<String> deniedPermissions;
        /** True when the user ticked "don't ask again" (the system no longer shows the dialog). */
        public final boolean permanentlyDenied;

        public PermissionDeniedReason(List<String> deniedPermissions, boolean permanentlyDenied) {
            // A read-only view of the given list. Each caller in this class passes a list built
            // fresh by missing().
            this.deniedPermissions = Collections.unmodifiableList(deniedPermissions);
            this.permanentlyDenied = permanentlyDenied;
        }
    }

    /** Told the outcome in one call: whether a rationale should now be shown, and the refusal (null if granted). */
    public interface ResultCallback {
        void onResult(boolean shouldShowRationale, PermissionDeniedReason deniedReason);
    }

    /**
     * The request fragments handle only results carrying this code.
     */
    private static final int REQUEST_CODE = 0x5E1;
    private static final String FRAGMENT_TAG = "permission_helper_request";

    /**
     * Keeps insertion order and drops duplicates, so adding CAMERA twice asks once, and the
     * dialogs list permissions in the order they were added.
     */
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();
    /**
     * Both flags default to on: the rationale dialog before asking, and the settings dialog after
     * a permanent refusal.
     */
    private boolean showRationale = true;
    private boolean showSettingsGuide = true;
    private Runnable onGranted;
    private Action1<PermissionDeniedReason> onDenied;
    private ResultCallback resultCallback;

    /**
     * create, getInstance and newRequest behave alike: each returns a new, empty helper, never a
     * shared one.
     */
    public static PermissionHelper create() {
        return new PermissionHelper();
    }

    public static PermissionHelper getInstance() {
        return new PermissionHelper();
    }

    public static PermissionHelper newRequest() {
        return new PermissionHelper();
    }

    /** The user-facing name of a permission. */
    public static String getLabel(String permission) {
        if (permission == null) {
            return "";
        }
        // Fine, coarse and background location share one label, as do both storage permissions, so
        // labels() shows such a label only once.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                return "位置信息";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            default:
                // An unknown name falls back to the text after its last dot, e.g.
                // android.permission.BLUETOOTH_CONNECT gives BLUETOOTH_CONNECT. A name without a
                // dot is returned whole.
                int dot = permission.lastIndexOf('.');
                return dot >= 0 ? permission.substring(dot + 1) : permission;
        }
    }

    public PermissionHelper permission(String permission) {
        // A null permission is ignored, and a repeated one is kept once by the set.
        if (permission != null) {
            permissions.add(permission);
        }
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    /**
     * showRationale and showExplainDialog below set this same flag.
     */
    public PermissionHelper setShowRationale(boolean show) {
        showRationale = show;
        return this;
    }

    public PermissionHelper showRationale(boolean show) {
        return setShowRationale(show);
    }

    public PermissionHelper showExplainDialog(boolean show) {
        return setShowRationale(show);
    }

    /**
     * showSettingDialog and showSettingGuide below set this same flag.
     */
    public PermissionHelper setShowSettingsGuide(boolean show) {
        showSettingsGuide = show;
        return this;
    }

    public PermissionHelper showSettingDialog(boolean show) {
        return setShowSettingsGuide(show);
    }

    public PermissionHelper showSettingGuide(boolean show) {
        return setShowSettingsGuide(show);
    }

    /**
     * Replaces both earlier callbacks; a null one is skipped. These sit beside resultCallback, and
     * deliver calls whichever are set.
     */
    public PermissionHelper callback(Runnable onGranted, Action1<PermissionDeniedReason> onDenied) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        return this;
    }

    public PermissionHelper onResult(Runnable onGranted, Action1<PermissionDeniedReason> onDenied) {
        return callback(onGranted, onDenied);
    }

    public PermissionHelper onResult(ResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    /**
     * Returns a copy in insertion order, so changing it does not change the request.
     */
    public List<String> getPermissions() {
        return new ArrayList<>(permissions);
    }

    /** Asks for whatever is missing; granted ones count at once. */
    public void request(Activity activity) {
        // A null or finishing activity ends the request with no callback at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> missing = missing(activity);
        // With nothing missing, including when no permission was added, the request counts as
        // granted at once, without any dialog.
        if (missing.isEmpty()) {
            deliver(activity, Collections.emptyList());
            return;
        }
        boolean rationale = false;
        // The rationale dialog is used when any one missing permission has the system's rationale
        // flag set, e.g. CAMERA after being refused once.
        for (String p : missing) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (rationale && showRationale) {
            // Continue goes on to the system dialog. Cancel reports every missing permission as
            // denied without asking the system.
            new AlertDialog.Builder(activity)
                    .setMessage("需要" + labels(missing) + "权限才能继续")
                    .setPositiveButton("继续", (d, w) -> askSystem(activity, missing))
                    .setNegativeButton("取消", (d, w) -> deliver(activity, missing))
                    .show();
        } else {
            askSystem(activity, missing);
        }
    }

    private List<String> missing(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as missing.
            if (ContextCompat.checkSelfPermission(activity, p) != 0) {
                missing.add(p);
            }
        }
        return missing;
    }

    private static String labels(List<String> perms) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String p : perms) {
            names.add(getLabel(p));
        }
        // Example: adding fine location, coarse location and camera gives "位置信息、相机", because the
        // set keeps the shared location label once.
        return String.join("、", names);
    }

    private void askSystem(Activity activity, List<String> missing) {
        // An AndroidX FragmentActivity gets a RequestFragment committed with commitNow, so its
        // onCreate, and with it the system request, runs before askSystem returns. Other
        // activities get the platform fragment through a regular commit that runs later.
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            // The helper and the permission array are passed in fields, not in a Bundle, so a
            // recreated fragment finds them null.
            fragment.helper = this;
            fragment.toAsk = missing.toArray(new String[0]);
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            PlatformRequestFragment fragment = new PlatformRequestFragment();
            fragment.helper = this;
            fragment.toAsk = missing.toArray(new String[0]);
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Reads the real grant state again instead of the fragment's grantResults, so the outcome
     * covers every permission of the request.
     */
    void onSystemResult(Activity activity) {
        deliver(activity, missing(activity));
    }

    private void deliver(Activity activity, List<String> denied) {
        if (denied.isEmpty()) {
            if (onGranted != null) {
                onGranted.run();
            }
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            return;
        }
        // A denied permission whose rationale flag is still set was refused without "don't ask
        // again". If no denied permission has the flag, the refusal counts as permanent.
        boolean rationale = false;
        for (String p : denied) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        PermissionDeniedReason reason = new PermissionDeniedReason(denied, !rationale);
        // The settings dialog appears only for a permanent refusal, when that option is on and the
        // activity is still alive. Its button opens this app's details page in system settings.
        // The callbacks below run right after show(), without waiting for the dialog.
        if (!rationale && showSettingsGuide && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage("请在系统设置中允许" + labels(denied) + "权限")
                    .setPositiveButton("去设置", (d, w) -> activity.startActivity(new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null))))
                    .setNegativeButton("取消", null)
                    .show();
        }
        // onDenied runs before resultCallback. resultCallback receives rationale, which is always
        // the opposite of permanentlyDenied.
        if (onDenied != null) {
            onDenied.call(reason);
        }
        if (resultCallback != null) {
            resultCallback.onResult(rationale, reason);
        }
    }

    /** Headless fragment that asks the system and hands the answer back. */
    public static class RequestFragment extends Fragment {
        PermissionHelper helper;
        String[] toAsk;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without helper or toAsk, as after recreation, the fragment removes itself and asks
            // nothing.
            if (helper == null || toAsk == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(toAsk, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Answers for other codes, or after helper was cleared, are ignored.
            if (requestCode != REQUEST_CODE || helper == null) {
                return;
            }
            Activity activity = getActivity();
            // helper is cleared before anything else, so a second result for this fragment is
            // dropped. The fragment is removed before the outcome is delivered.
            PermissionHelper h = helper;
            helper = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // With no attached activity, the outcome is not delivered at all.
            if (activity != null) {
                h.onSystemResult(activity);
            }
        }
    }

    /** The same for an activity without AndroidX fragments, through the platform's fragments. */
    public static class PlatformRequestFragment extends android.app.Fragment {
        PermissionHelper helper;
        String[] toAsk;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (helper == null || toAsk == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(toAsk, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Same steps as RequestFragment: filter the code, clear helper, remove the fragment,
            // then deliver.
            if (requestCode != REQUEST_CODE || helper == null) {
                return;
            }
            Activity activity = getActivity();
            PermissionHelper h = helper;
            helper = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) {
                h.onSystemResult(activity);
            }
        }
    }
}
