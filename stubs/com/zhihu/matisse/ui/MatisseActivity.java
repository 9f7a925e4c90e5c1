// Stand-in for the picker fork's gallery screen (see com.zhihu.matisse.Matisse): it offers the
// files given for the device and returns at once with those the pick allows (RESULT_CANCELED when
// none fits), as a user picking them would.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MatisseActivity extends Activity {
    public static final String EXTRA_KINDS = "stub_kinds";
    public static final String EXTRA_MAX_IMAGES = "stub_max_images";
    public static final String EXTRA_MAX_VIDEOS = "stub_max_videos";

    public static Matisse.OnSelectedListenerHolder pendingListeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Set<MimeType> kinds = EnumSet.noneOf(MimeType.class);
        List<String> names = in.getStringArrayListExtra(EXTRA_KINDS);
        if (names != null) for (String n : names) kinds.add(MimeType.valueOf(n));
        // Unlike Matisse's gallery, which waits for the user to tick files and confirm, this stub
        // picks at once.
        ArrayList<String> paths = Matisse.pick(kinds, in.getIntExtra(EXTRA_MAX_IMAGES, 1), in.getIntExtra(EXTRA_MAX_VIDEOS, 1));
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String p : paths) uris.add(Uri.fromFile(new File(p)));
            Matisse.OnSelectedListenerHolder l = pendingListeners;
            if (l != null && l.selected != null) l.selected.onSelected(uris, paths);
            // The original-size flag is fixed at false here, whereas Matisse returns the state of
            // its checkbox.
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths)
                    .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                    .putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, false));
        }
        pendingListeners = null;
        finish();
    }
}
