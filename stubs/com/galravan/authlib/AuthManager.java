// Stand-in for the carrier one-tap login SDK (com.galravan.authlib.AuthManager). It has no carrier
// service behind it: it reads the device's SIM. init() answers the carrier of the SIM (1 mobile,
// 2 telecom, 3 unicom) or -1 without one; offerNumber() gives the SIM's own number masked
// (138****1234) or ""; loginAuth() gives a token naming the SIM's number, or nulls without one.
package com.galravan.authlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.galravan.authbase.AuthManagerConfig;
import com.galravan.authbase.LoginResult;
import com.galravan.authbase.PhoneNumberResult;

import java.nio.charset.StandardCharsets;

public final class AuthManager {
    public interface Callback<T> {
        void onResult(T result);
    }

    private static final AuthManager INSTANCE = new AuthManager();
    private Context context;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    private TelephonyManager telephony() {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public int init(AuthManagerConfig config) {
        context = config == null ? null : config.context;
        TelephonyManager tm = telephony();
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null || op.length() < 5) return -1;
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008": return 1;
            case "46003": case "46005": case "46011": return 2;
            case "46001": case "46006": case "46009": return 3;
            default: return -1;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String line() {
        TelephonyManager tm = telephony();
        try {
            String n = tm == null ? null : tm.getLine1Number();
            return n == null ? "" : n.replaceAll("[^0-9]", "");
        } catch (SecurityException e) {
            return "";
        }
    }

    public void offerNumber(Callback<PhoneNumberResult> callback, long timeoutMs) {
        String n = line();
        String masked = n.length() >= 7 ? n.substring(0, 3) + "****" + n.substring(n.length() - 4) : "";
        callback.onResult(new PhoneNumberResult(masked));
    }

    public void loginAuth(Callback<LoginResult> callback) {
        String n = line();
        if (n.isEmpty()) {
            callback.onResult(new LoginResult(null, null));
            return;
        }
        String token = Base64.encodeToString(("sim:" + n).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        callback.onResult(new LoginResult(token, "sim"));
    }
}
