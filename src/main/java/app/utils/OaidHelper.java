/*
 * Gets the device OAID through the miitmdid SDK's MdidSdkHelper and hands it to one registered
 * OaidCallback, while also storing the latest value in the static oaid field. A caller sets the
 * callback and then calls init on the singleton. init loads the PEM certificate from assets until
 * that succeeds and starts the SDK with this object as the listener. For the codes it logs as
 * synchronous failures, it calls onSupport itself with a new IdSupplierImpl. onSupport turns the
 * supplier's state into the OAID, an empty string, or a permission request; a granted request runs
 * init again with the saved context.
 */
package app.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.galravan.mdlog.MDLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class OaidHelper implements IIdentifierListener {

    public final static String TAG = "DemoHelper";
    public final static int SDK_VERSION = 20220815;

    public final static String CERT_ASSET = "com.pelrotia.lovesnail.cert.pem";
    public final static String OAID_KEY = "key_oaid";

    /**
     * The instance is created eagerly in the static initializer, so the native library load in the
     * constructor runs when the class is first used.
     */
    private static OaidHelper INSTANCE;
    static {INSTANCE = new OaidHelper();}
    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Set only when InitCert succeeds; while it is false, every init call reads the certificate
     * asset again and retries InitCert.
     */
    private boolean certLoaded = false;
    /**
     * Passed as the second argument to InitSdk, so it must be set before init to take effect.
     */
    public boolean initEnabled = true;

    /**
     * Saved by init so that the permission-grant callback can run init again without the caller.
     */
    private Context context;
    private OaidCallback callback;

    private OaidHelper(){
        try {
            System.loadLibrary("msaoaidsec");
        } catch (UnsatisfiedLinkError e) {
            // Without the native library the SDK reports the device as unsupported.
            Log.w(TAG, "msaoaidsec not loaded");
        }
    }

    /**
     * Returns the asset text with a newline after every line, the last one included, or an empty
     * string when the asset cannot be opened or read.
     */
    public static String readAssetText(Context context, String asset) {
        try (InputStream is = context.getAssets().open(asset);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = br.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * Holds the last value passed to notifyCallback; an empty string is both the starting value
     * and the result reported when no OAID is available.
     */
    public static String oaid = "";

    public interface OaidCallback {
        void onOaidResult(String oaid);
    }

    /**
     * The value is stored before the callback is notified, so the static field is updated even
     * when no callback is registered.
     */
    private void notifyCallback(String oaid) {
        OaidHelper.oaid = oaid;
        if (callback != null) {
            MDLog.i("fjowewwe", oaid);
            callback.onOaidResult(oaid);
        }
    }

    /**
     * Denied and ask-again both report an empty OAID. A grant runs init again, which skips the
     * certificate step if it has already succeeded.
     */
    private void requestPermission(Context context) {
        MdidSdkHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {

            @Override
            public void onGranted(String[] permissions) {
                init(OaidHelper.this.context);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                notifyCallback("");
            }

            @Override
            public void onAskAgain(List<String> askAgainList) {
                notifyCallback("");
            }
        });
    }

    public void init(Context context) {
        // A null context reports an empty result straight to the callback and bypasses
        // notifyCallback, so the static oaid field keeps its old value; the callback must already
        // be set here.
        if (context == null) {
            callback.onOaidResult("");
            return;
        }
        this.context = context;
        if (!certLoaded) {
            String pemCert = "";
            try {
                pemCert = readAssetText(context, CERT_ASSET);
                certLoaded = MdidSdkHelper.InitCert(context, pemCert);
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!certLoaded) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error err) {
            err.printStackTrace();
        }
        // Stays 0 if InitSdk throws an Error. Since 0 matches none of the known codes, it lands in
        // the final branch and nothing is delivered from this method.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(context, initEnabled, true, false, false, this);
        } catch (Error err) {
            err.printStackTrace();
        }
        IIdentifierListener listener = null;
        // For the synchronous failure codes, a new IdSupplierImpl is passed to onSupport so that
        // the callback still gets a result instead of waiting for one.
        IdSupplierImpl idSupplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            listener = this;
            listener.onSupport(idSupplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            listener = this;
            listener.onSupport(idSupplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            listener = this;
            listener.onSupport(idSupplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            listener = this;
            listener.onSupport(idSupplier);
        } else if (errCode == 1008614) {
            // For this delayed code nothing is delivered here; the result arrives through the
            // listener passed to InitSdk.
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            listener = this;
            listener.onSupport(idSupplier);
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * Must be called before init, because onSupport drops results when no callback is set.
     */
    public void setCallback(OaidCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onSupport(IdSupplier idSupplier) {
        // A limited supplier that allows permission requests gives no result here; the result
        // comes later from requestPermission's callbacks, either as an empty string or through a
        // second init.
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
        } else if (callback == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
        } else if (idSupplier.isSupported()) {
            if (!idSupplier.isLimited()) {
                notifyCallback(idSupplier.getOAID());
            } else if(idSupplier.isSupportRequestOAIDPermission()) {
                requestPermission(context);
            } else {
                notifyCallback("");
            }
        } else {
            notifyCallback("");
        }
    }

}
