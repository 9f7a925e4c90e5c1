/*
 * Reports the running app's version code, read from MomoKit; the call may throw.
 */
package app.fabric.device;

import com.talvetra.momo.util.MomoKit;

/**
 * 当前运行中的app的描述信息
 */
public class RuntimeInfo {

    /**
     * 版本号，等同于versionCode
     */
    public int getVersionCode() throws Exception {
        return MomoKit.INSTANCE.getVersionCode();
    }
}
