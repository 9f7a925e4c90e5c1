/*
 * Replacement entry points for two TelephonyManager queries that consult PrivacyCache before
 * touching the platform. Each one asks shouldRetrieve for a decision pair under a fixed key. When
 * allowsRetrieval accepts the pair's Boolean first element, the live value is fetched, saved under
 * that key with the pair, and returned; otherwise the stored value is returned.
 */
package telephony.cell;

import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.util.Pair;

import app.cache.PrivacyCache;

import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

// Routes TelephonyManager cell queries through the privacy cache
public class CellProxy {

    /**
     * Private constructor, because the class has only static members.
     */
    private CellProxy() {
    }

    @Proxy("getAllCellInfo")
    @TargetClass(value = "android.telephony.TelephonyManager")
    public static List cachedAllCellInfo(TelephonyManager that) {
        // pair.first is cast to Boolean, so shouldRetrieve must place a Boolean there or the cast
        // throws.
        Pair pair = PrivacyCache.shouldRetrieve("ALL_CELL_INFO", null);
        if (PrivacyCache.allowsRetrieval((Boolean) pair.first, "ALL_CELL_INFO", null)) {
            List cellInfos = that.getAllCellInfo();
            PrivacyCache.saveParcelableList("ALL_CELL_INFO", cellInfos, pair);
            return cellInfos;
        } else {
            return PrivacyCache.getParcelableList("ALL_CELL_INFO", null);
        }
    }

    @Proxy("getCellLocation")
    @TargetClass(value = "android.telephony.TelephonyManager")
    public static CellLocation cachedCellLocation(TelephonyManager that) {
        Pair pair = PrivacyCache.shouldRetrieve("CELL_LOCATION", null);
        if (PrivacyCache.allowsRetrieval((Boolean) pair.first, "CELL_LOCATION", null)) {
            CellLocation cellLocation = that.getCellLocation();
            PrivacyCache.saveCellLocation("CELL_LOCATION", cellLocation, pair);
            return cellLocation;
        } else {
            return PrivacyCache.getCellLocation("CELL_LOCATION", null);
        }
    }

}
