/*
 * Fills bracketed placeholders in a URL template with device identifiers, a hashed MAC, the
 * encoded chat user agent, the current time and a rounded location. Each String.replace swaps
 * every occurrence of its token; [MAC] after a failure and [LBS] without a location stay in the
 * URL.
 */
package app.model.urls;

import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.util.MomoKit;
import com.talvetra.momo.util.OaidSupplier;

import app.router.message.LocationService;
import app.router.message.info.LocationInfo;
import app.device5.DeviceInfo;
import app.device5.StringUtils;
import device.info.DeviceIds;

import info.torvemex.android.appasm.AppAsm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlMacros {

    public static String expandMacros(String url) {
        // Null or empty input gives null rather than the input.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (StringUtils.isNotBlank(url)) {

            // [OS] always becomes 0 and [IDFA] is removed.
            url = url.replace("[OS]", "0").replace("[IMEI]", DeviceIds.getUid())
                    .replace("[OAID]", OaidSupplier.INSTANCE.getOaid())
                    .replace("[IDFA]", "");
            try {
                // A failure here is only logged, leaving [MAC] unreplaced while the later tokens
                // are still filled.
                String MAC = DeviceInfo.getMacAddress();
                if (!StringUtils.isEmpty(MAC)) {
                    MAC = StringUtils.hash(MAC.toLowerCase());
                } else {
                    MAC = "";
                }
                url = url.replace("[MAC]", MAC);
            } catch (Throwable e) {
                Log4Android.getInstance().error(e);
            }

                String UA = MomoKit.INSTANCE.getChatUserAgent();
                if (!TextUtils.isEmpty(UA)) {
                    try {
                        // If encoding fails the raw user agent is used.
                        UA = URLEncoder.encode(UA, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Log4Android.getInstance().error(e);
                    }
                }
                url = url.replace("[UA]", UA);

                // Whole seconds, truncated: 5500 ms since the epoch gives "5".
                url = url.replace("[TS]", (System.currentTimeMillis() / 1000) + "");

                LocationService locationService = LocationService.INSTANCE;
                LocationInfo location = locationService.getLocation();
                if (location != null) {
                    Number latitude = location.getLatitude();
                    // Rounds to two decimals: 39.9876 gives Math.round(3998.76) = 3999, then
                    // 39.99; with longitude 116.404 the token becomes "39.99,116.4".
                    float roundedLatitude = Math.round(latitude.doubleValue() * (double) 100) / (float) 100;
                    Number longitude = location.getLongitude();
                    float roundedLongitude = Math.round(longitude.doubleValue() * (double) 100) / (float) 100;
                    url = url.replace("[LBS]", roundedLatitude + "," + roundedLongitude);
                }
                Log4Android.getInstance().debug("mira----最终解析后的url是 " + url);
        }
                return url;

    }

}
