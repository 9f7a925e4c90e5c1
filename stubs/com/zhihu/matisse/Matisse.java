// Stand-in for the media picker fork (com.zhihu.matisse: Matisse with the app's own additions,
// served by no registry). The gallery is a device: instead of a grid of the phone's pictures, the
// stand-in picker (ui.MatisseActivity) hands the app the files that the test or the start command
// gives, through Matisse.setDeviceFiles(...) or the system property "stub.picker.files"
// (comma-separated paths), filtered by the kinds and counts the app asked for.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    private static List<String> deviceFiles = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** The files "on the device" the stand-in picker offers (tests and the start command set them). */
    public static void setDeviceFiles(List<String> paths) {
        deviceFiles = new ArrayList<>(paths);
    }

    public static List<String> getDeviceFiles() {
        if (!deviceFiles.isEmpty()) return deviceFiles;
        String prop = System.getProperty("stub.picker.files", "");
        List<String> out = new ArrayList<>();
        for (String p : prop.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<String> paths = obtainPathResult(data);
        if (paths == null) return null;
        List<Uri> uris = new ArrayList<>();
        for (String p : paths) uris.add(Uri.fromFile(new File(p)));
        return uris;
    }

    public static boolean obtainOriginalState(Intent data) {
        return data != null && data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    /** The options of one pick; {@link #forResult} opens the stand-in picker. */
    public static final class SelectionCreator {
        private final Matisse matisse;
        private final Set<MimeType> mimeTypes;
        private int maxImages = 1;
        private int maxVideos = 1;
        private OnSelectedListenerHolder listeners = new OnSelectedListenerHolder();

        SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
            this.matisse = matisse;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator countable(boolean countable) { return this; }
        public SelectionCreator capture(boolean enable) { return this; }
        public SelectionCreator showSingleMediaType(boolean single) { return this; }
        public SelectionCreator originalEnable(boolean enable) { return this; }
        public SelectionCreator restrictOrientation(int orientation) { return this; }
        public SelectionCreator thumbnailScale(float scale) { return this; }
        public SelectionCreator imageEngine(com.zhihu.matisse.engine.impl.GlideEngine engine) { return this; }
        /** The fork's cap on the height of picked pictures (the app compresses to it). */
        public SelectionCreator imageWidthHeight(int maxHeight) { return this; }

        public SelectionCreator maxSelectable(int max) {
            maxImages = max;
            maxVideos = max;
            return this;
        }

        /** The fork's separate caps for pictures and videos in one pick. */
        public SelectionCreator maxMinSelectable(int maxImages, int maxVideos) {
            this.maxImages = maxImages;
            this.maxVideos = maxVideos;
            return this;
        }

        /** The fork's listener of the picked files (called when the pick is made). */
        public SelectionCreator addFilter(com.zhihu.matisse.listener.OnSelectedListener listener) {
            listeners.selected = listener;
            return this;
        }

        public SelectionCreator addSelectCheckTypeListener(com.zhihu.matisse.listener.OnCheckedListener listener) {
            listeners.checked = listener;
            return this;
        }

        /** Opens the picker; its result comes back to the activity (or fragment) with {@code requestCode}. */
        public void forResult(int requestCode) {
            Intent intent = new Intent(matisse.activity, MatisseActivity.class);
            ArrayList<String> kinds = new ArrayList<>();
            for (MimeType t : mimeTypes) kinds.add(t.name());
            intent.putStringArrayListExtra(MatisseActivity.EXTRA_KINDS, kinds);
            intent.putExtra(MatisseActivity.EXTRA_MAX_IMAGES, maxImages);
            intent.putExtra(MatisseActivity.EXTRA_MAX_VIDEOS, maxVideos);
            MatisseActivity.pendingListeners = listeners;
            if (matisse.fragment != null) matisse.fragment.startActivityForResult(intent, requestCode);
            else matisse.activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The listeners of the pick in progress. */
    public static final class OnSelectedListenerHolder {
        public com.zhihu.matisse.listener.OnSelectedListener selected;
        public com.zhihu.matisse.listener.OnCheckedListener checked;
    }

    /** Picks from {@link #getDeviceFiles()} what {@code kinds} and the caps allow (pictures first, then videos). */
    public static ArrayList<String> pick(Set<MimeType> kinds, int maxImages, int maxVideos) {
        ArrayList<String> out = new ArrayList<>();
        int images = 0, videos = 0;
        for (String p : getDeviceFiles()) {
            if (!new File(p).isFile() || !MimeType.matches(kinds, p)) continue;
            boolean video = MimeType.matches(MimeType.ofVideo(), p);
            if (video && videos < maxVideos) { out.add(p); videos++; }
            else if (!video && images < maxImages) { out.add(p); images++; }
        }
        return out;
    }
}
