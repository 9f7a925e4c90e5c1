package offline.resource;

import android.net.Uri;

import java.io.File;

/**
 * Where a downloaded game resource goes: a folder under the base dir named after the URL's host
 * and folder path, and the file named after the URL's last path segment.
 */
final class ResourceFileUtil {
    private ResourceFileUtil() {
    }

    static File getResourceDir(String baseDir, String uri) {
        Uri u = Uri.parse(uri);
        String host = u.getHost() == null ? "" : u.getHost();
        String path = u.getPath() == null ? "" : u.getPath();
        int slash = path.lastIndexOf('/');
        File dir = new File(new File(baseDir, host), slash > 0 ? path.substring(0, slash) : "");
        dir.mkdirs();
        return dir;
    }

    static String getFileName(String uri) {
        return Uri.parse(uri).getLastPathSegment();
    }
}
