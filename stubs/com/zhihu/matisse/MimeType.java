// Stand-in for the media picker fork's MimeType (com.zhihu.matisse, a fork of Matisse that no
// registry serves): the media kinds a pick may offer. Called members only.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), WEBP("image/webp"),
    MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp");

    public final String mimeTypeName;

    MimeType(String name) {
        mimeTypeName = name;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, QUICKTIME, THREEGPP);
    }

    public boolean isVideo() {
        return mimeTypeName.startsWith("video/");
    }

    /** The kind of the file at {@code path}, by its extension. */
    public static boolean matches(Set<MimeType> types, String path) {
        String p = path.toLowerCase();
        for (MimeType t : types) {
            String ext = t.mimeTypeName.substring(t.mimeTypeName.indexOf('/') + 1);
            if (p.endsWith("." + ext) || (t == JPEG && p.endsWith(".jpg")) || (t == QUICKTIME && p.endsWith(".mov"))
                    || (t == THREEGPP && p.endsWith(".3gp"))) return true;
        }
        return false;
    }
}
