/*
 * Reports root only when an su binary exists at /system/bin/su or /system/xbin/su and an ls -l
 * listing of that file shows the owner may execute it. The second path is checked only if the
 * first does not qualify.
 */
package device.info;

import com.galravan.mdlog.MDLog;

import app.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootChecker {

    // 列出给定路径的权限（ls -l），检查输出首行第 4 个字符是否为 s 或 x
    private boolean checkSuBinary(String binPath) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ls", "-l", binPath});
            String line =  new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            // In ls -l output such as "-rwsr-xr-x", the fourth character is the owner-execute
            // slot. It holds 'x' when the file is executable and 's' when setuid is also set.
            // Shorter output counts as not rooted.
            if (line != null && line.length() >= 4) {
                char c = line.charAt(3);
                if (c == 'x' || c == 's') {
                    return true;
                }
            }
        } catch (IOException e) {
            MDLog.printErrStackTrace("hostapp", e);
        } finally {
            // The child process is destroyed on every path, including the early return of true.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    public boolean isRooted() {
        if (StringUtil.fileExists("/system/bin/su") && checkSuBinary("/system/bin/su")) {
            return true;
        }
        return StringUtil.fileExists("/system/xbin/su") && checkSuBinary("/system/xbin/su");
    }
}
