/*
 * Sends one file to every wrapped uploader and counts the upload as done if at least one of them
 * succeeds. On success the file is copied into the StorageDirs uploaded directory. Before each
 * upload that directory may be pruned by an UploadedFileCleaner. The cleaner exists only when the
 * process name matches ProcessUtils.getProcessSuffix, so in any other process nothing is pruned.
 */
package mmfile.upload;

import app.device4.ProcessUtils;
import app.device5.context.AppContext;
import app.storage2.StorageDirs;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.FileUtil;
import com.mm.mmfile.IMMFileUploader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CompositeUploader implements IMMFileUploader {
    private final List<IMMFileUploader> uploaders;
    private UploadedFileCleaner logCleaner;

    public CompositeUploader(List<IMMFileUploader> uploaders) {
        this.uploaders = uploaders;
        String currentProcessName = AppContext.getProcessName();
        if (currentProcessName != null
                && currentProcessName.equals(
                        ProcessUtils.getProcessSuffix(AppContext.getContext()))) {
            logCleaner = new UploadedFileCleaner();
        }
    }

    @Override
    public boolean upload(File file) {
        File uploadedDir = StorageDirs.uploadedDir();
        if (logCleaner != null) {
            logCleaner.cleanExpiredFiles(uploadedDir);
        }
        int failedUploads = 0;
        for (IMMFileUploader uploader : uploaders) {
            if (!uploader.upload(file)) {
                MDLog.i(
                        "MMFile",
                        "file upload failed: %s, %s",
                        file.getName(),
                        uploader.getClass().getSimpleName());
                failedUploads++;
            }
        }
        // With an empty list 0 equals 0, so false is returned and nothing is copied; with three
        // uploaders and two failures the file is copied and true is returned.
        if (failedUploads == uploaders.size()) return false;
        File uploadedFile = new File(uploadedDir, file.getName());
        try {
            // REPLACE_EXISTING lets a second upload of a file with the same name overwrite the
            // earlier copy instead of failing.
            java.nio.file.Files.copy(file.toPath(), uploadedFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // A failed copy is only logged, and the method still returns true.
            MDLog.printErrStackTrace("MMFile", e);
        }
        return true;
    }
}
