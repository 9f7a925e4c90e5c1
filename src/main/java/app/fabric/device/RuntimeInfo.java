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
        // A null result from the provider makes intValue() throw NullPointerException.
        return MomoKit.dnaToggleProvider.invoke().intValue();
    }
}
