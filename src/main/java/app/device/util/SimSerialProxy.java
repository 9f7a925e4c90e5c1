/*
 * Replaces calls to TelephonyManager.getSimSerialNumber with getSafeSimSerial, using the Lancet
 * proxy annotations. PrivacyCache first decides from the "SIM_SERIAL_NUMBER" key whether a real
 * read is allowed. If it is, the value is read from the system and saved. Otherwise the cached
 * value is returned, with "" as the default. The same key is used for the check, the save and the
 * read, so the three must change together.
 */
package app.device.util;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;
import android.util.Pair;

import app.cache.PrivacyCache;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * SIM卡序列号代理工具类
 * <p>通过Lancet拦截对TelephonyManager.getSimSerialNumber()的调用，
 * 由PrivacyCache决定是实际读取SIM序列号还是返回缓存值。</p>
 */
public class SimSerialProxy {

    /**
     * 防止SimSerialProxy类被实例化。
     * 此类仅提供用于代理SIM卡序列号的静态方法。
     */
    private SimSerialProxy() {
    }

    /**
     * 代理TelephonyManager.getSimSerialNumber()方法。
     * 允许读取时调用系统方法并缓存结果，否则返回缓存中的值。
     *
     * @param telephonyManager 原始TelephonyManager实例
     * @return SIM序列号字符串，不允许读取时返回缓存值（默认为空字符串）
     */
    @SuppressLint("HardwareIds")
    @Proxy("getSimSerialNumber")
    @TargetClass("android.telephony.TelephonyManager")
    public static String getSafeSimSerial(TelephonyManager telephonyManager) {
        // 检查是否允许检索SIM序列号
        final Pair<Boolean, Boolean> arrayCache = PrivacyCache.shouldRetrieve("SIM_SERIAL_NUMBER", "");

        // Only the first element of the pair decides the branch; the whole pair is passed on to
        // saveValue with the freshly read serial.
        if (PrivacyCache.allowsRetrieval(arrayCache.first, "SIM_SERIAL_NUMBER", "")) {
            // 如果允许，获取新的SIM序列号
            final String value = telephonyManager.getSimSerialNumber();
            // 缓存SIM序列号
            PrivacyCache.saveValue("SIM_SERIAL_NUMBER", value, arrayCache);
            // Returns the live value even though it was also cached, so the caller never sees a
            // stale cached value on this path.
            return value;
        } else {
            // 不允许检索时，返回缓存值或空字符串
            return PrivacyCache.getValue("SIM_SERIAL_NUMBER", "");
        }
    }
}
