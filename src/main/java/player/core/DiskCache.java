package player.core;

import java.io.File;
import java.io.IOException;

/**
 * A folder of keyed files. An edit writes to "key.tmp"; completing it with success renames that to
 * "key", otherwise (or on close without commit) the temp file is deleted.
 */
final class DiskCache {
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    static DiskCache open(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new DiskCache(dir);
    }

    /** The committed file of key, or null. */
    File get(String key) {
        File f = new File(dir, key);
        return f.isFile() ? f : null;
    }

    DiskCacheEditor edit(String key) {
        return new DiskCacheEditor(this, key);
    }

    static void completeEdit(DiskCache cache, DiskCacheEditor editor, boolean success) throws IOException {
        File tmp = editor.getFile();
        if (success) {
            if (!tmp.renameTo(new File(cache.dir, editor.key))) {
                throw new IOException("cannot commit " + editor.key);
            }
        } else {
            tmp.delete();
        }
    }

    static final class DiskCacheEditor {
        final DiskCache diskCache;
        final String key;
        boolean committed;

        DiskCacheEditor(DiskCache diskCache, String key) {
            this.diskCache = diskCache;
            this.key = key;
        }

        File getFile() {
            return new File(diskCache.dir, key + ".tmp");
        }

        void close() {
            if (!committed) {
                getFile().delete();
            }
        }
    }
}
