/*
 * Applies the same cache-or-query pattern as CellProxy to the active subscription list, under its
 * own key. Callers need API 22 (LOLLIPOP_MR1), as the annotation states.
 */
package telephony.cell;

import android.os.Build;
import android.telephony.SubscriptionManager;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import app.cache.PrivacyCache;

import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

// Routes SubscriptionManager queries through the privacy cache
public class SubscriptionProxy {

    private SubscriptionProxy() {
    }

    @Proxy("getActiveSubscriptionInfoList")
    @TargetClass(value = "android.telephony.SubscriptionManager")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static List cachedActiveSubscriptionInfoList(SubscriptionManager that) {
        Pair pair = PrivacyCache.shouldRetrieve("ACTIVE_SUBSCRIPTION_INFO_LIST", null);
        if (PrivacyCache.allowsRetrieval((Boolean) pair.first, "ACTIVE_SUBSCRIPTION_INFO_LIST", null)) {
            // The live result is saved under the same key that the denied branch reads back from.
            List subInfoList = that.getActiveSubscriptionInfoList();
            PrivacyCache.saveParcelableList("ACTIVE_SUBSCRIPTION_INFO_LIST", subInfoList, pair);
            return subInfoList;
        } else {
            return PrivacyCache.getParcelableList("ACTIVE_SUBSCRIPTION_INFO_LIST", null);
        }
    }

}
