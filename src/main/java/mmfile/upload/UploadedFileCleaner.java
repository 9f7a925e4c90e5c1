/*
 * Deletes files from a directory once the timestamp at the start of their name is four days old. A
 * single instance runs the pass at most once per half hour, and each file that cannot be handled
 * is logged and skipped.
 */
package mmfile.upload;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class UploadedFileCleaner {
    /**
     * This starts at zero, so the first call on a new instance always runs.
     */
    private long lastCleanTime;

    public void cleanExpiredFiles(File directory) {
        if (!directory.isDirectory()) return;
        long currentTimeMillis = System.currentTimeMillis();
        // 30分钟内最多清理一次
        if ((currentTimeMillis - lastCleanTime) < 1800000L) return;
        // This is set before listing, so a directory that cannot be listed still waits a full
        // interval before the next try.
        lastCleanTime = System.currentTimeMillis();
        File[] listFiles = directory.listFiles();
        if (listFiles == null) {
            return;
        }
        Arrays.sort(
                listFiles,
                new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        return file1.getName().compareTo(file2.getName());
                    }
                });
        for (File uploadedFile : listFiles) {
            try {
                // 文件名以时间戳开头，超过4天则删除
                String name = uploadedFile.getName();
                // A name without an underscore makes substring throw, and a non-numeric prefix
                // throws NumberFormatException; both are caught below and the loop goes on. For
                // example, "1000_a.log" is deleted once the clock reaches 345601000.
                long timestampFromName =
                        Long.parseLong(name.substring(0, name.indexOf("_")));
                if (System.currentTimeMillis() - timestampFromName >= 345600000L) {
                    MDLog.i("MMFile", "delete uploaded file: %s", uploadedFile.getName());
                    uploadedFile.delete();
                }
            } catch (Throwable th) {
                MDLog.printErrStackTrace("MMFile", th);
            }
        }
    }
}
