/*
 * Banned IPs and ports are held in static collections and mirrored to two files in the referee
 * home directory. Checks reload from those files before comparing. The setters replace the
 * in-memory contents and then save them, and reset clears both the memory and the files. Apart
 * from setEnabled, describeBanned and the setters' in-memory update, every operation does nothing,
 * or returns false, unless enabled is true.
 */
package app.referee;

import android.text.TextUtils;

import com.talvetra.mmutil.FileUtil;
import com.talvetra.referee.utils.RefereeFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 封禁的IP和端口列表，保存在本地文件中。
 */

public class RefereeBanList {

    /**
     * Replaced as a whole by the object read from file, so the reference can change on any check.
     */
    private static ArrayList<Integer> bannedPorts = new ArrayList<>();//for im;
    /**
     * Created with an initial capacity of 100, and replaced by the loaded set in the same way as
     * the port list.
     */
    private static HashSet<String> bannedIps = new HashSet<>(100);

    /**
     * False by default, so checks return false and file work is skipped until setEnabled(true).
     */
    private static boolean enabled = false;

    //清空所有ban事件
    public static void reset(){
        // Both the memory and the files are cleared: checks reload from a file whenever it exists,
        // so clearing memory alone would bring the old entries back.
        if(!enabled){
            return;
        }
        bannedIps.clear();
        bannedPorts.clear();

        deleteBannedFiles();
    }

    /**
     * Each file is deleted inside its own try block, so a failure on the port file still lets the
     * IP file be attempted.
     */
    private static void deleteBannedFiles() {
        if(!enabled){
            return;
        }
        try {
            File file = RefereeFileUtil.getFile(RefereeFileUtil.RefereeDir.home,"im_banned_port");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            RefereeLog.logInfo("dev referee IM 删除文件失败");
        }

        try {
            File file = RefereeFileUtil.getFile(RefereeFileUtil.RefereeDir.home,"im_banned_ip");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            RefereeLog.logInfo("dev referee IM 删除文件失败");
        }
    }

    /**
     * Logs the thread id with the banned ports twice and returns the IP set as text, such as "[a,
     * b]"; it does not check enabled.
     */
    public static String describeBanned(){

        RefereeLog.logInfo(new StringBuilder("dev current P:").append(android.os.Process.myTid()).append(" Banned:").append(bannedPorts).toString());
        RefereeLog.logInfo("dev current P:"+android.os.Process.myTid()+" Banned Ports:"+bannedPorts);
        return bannedIps.toString();
    }

    public static boolean isPortBanned(int port){
        if(!enabled){
            return false;
        }
        // Reloads on every call; when no port file exists, the list already in memory is used, and
        // p==port unboxes to compare values.
        loadBannedPorts();
        for(Integer p : bannedPorts){
            if(p==port){
                return true;
            }
        }
        return false;
    }

    public static boolean isIpBanned(String ip){

        if(!enabled){
            return false;
        }
        // The set is cleared before loading, so the answer comes only from the file: with no file,
        // or a failed read, the set stays empty and the result is false.
        bannedIps.clear();
        loadBannedIps();
        for(String p : bannedIps){
            // Null or empty entries are skipped, and a null ip never matches because equals(null)
            // is false.
            if(!TextUtils.isEmpty(p)){
                if(p.equals(ip)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isBanned(String ip,int port){
        // The IP is checked first, and the port is checked only when the IP is not banned.
        return isIpBanned(ip) || isPortBanned(port);
    }

    private static void loadBannedIps() {
        if(!enabled){
            return;
        }
        try {
            File file = RefereeFileUtil.getFile(RefereeFileUtil.RefereeDir.home,"im_banned_ip");
            if (file.exists()) {
                // The cast is checked only against HashSet at run time; a file holding another
                // type throws ClassCastException, which is caught, and the old set is kept.
                bannedIps = (HashSet<String>) FileUtil.readObject(file);
            }
        } catch (Exception e) {
            RefereeLog.logInfo("dev referee IM load Banned file failed.");
        }
    }

    private static void loadBannedPorts(){

        if(!enabled){
            return;
        }
        try {
            File file = RefereeFileUtil.getFile(RefereeFileUtil.RefereeDir.home,"im_banned_port");
            if (file.exists()) {
                bannedPorts = (ArrayList<Integer>) FileUtil.readObject(file);
            }
            // Logs the ports only when loading raised no exception, including when no file exists.
            describeBanned();
        } catch (Exception e) {
            RefereeLog.logInfo("dev referee IM load Banned file failed.");
        }
    }

    /**
     * Memory is updated even while disabled, and only the save is skipped; a null list throws
     * NullPointerException after the set has already been cleared.
     */
    public static void setBannedIps(ArrayList<String> data){
        bannedIps.clear();
        bannedIps.addAll(data);
        saveBannedIps();
    }

    public static void setBannedPorts(ArrayList<Integer> data){
        bannedPorts.clear();
        bannedPorts.addAll(data);
        saveBannedPorts();
    }

    private static void saveBannedIps(){
        if(!enabled){
            return;
        }
        try {
            File file = RefereeFileUtil.getFile(RefereeFileUtil.RefereeDir.home,"im_banned_ip");
            // The IP file is deleted and recreated before each write.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileUtil.writeObject(file,bannedIps);
        } catch (Exception e) {
            RefereeLog.logInfo("dev referee IM banned failed.");
        }
    }

    private static void saveBannedPorts(){

        if(!enabled){
            return;
        }
        try {
            File file = RefereeFileUtil.getFile(RefereeFileUtil.RefereeDir.home,"im_banned_port");
            // Unlike saveBannedIps, an existing port file is not deleted first, and the write goes
            // straight to it.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileUtil.writeObject(file,bannedPorts);
        } catch (Exception e) {
            RefereeLog.logInfo("dev referee IM banned failed.");
        }
    }

    public static void setEnabled(boolean enable){
        enabled = enable;
    }
}
