/*
 * Registers the app id with the WeChat SDK, on demand or whenever this receiver gets a broadcast,
 * and checks whether WeChat is installed; each call creates its own SDK API instance.
 */
package com.pelrotia.lovesnail.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.lovesnail.AppApplication;

public class WxRegister extends BroadcastReceiver {
    public static final String appId = "YOUR_WECHAT_APP_ID";

    public static boolean isWxInstalled() {
        // Uses the context stored in AppApplication, so that context must already be set when this
        // runs.
        IWXAPI api = WXAPIFactory.createWXAPI(AppApplication.context, null, false);
        return api.isWXAppInstalled();
    }

    public static void registerApp(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp(appId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将应用注册到微信
        registerApp(context);
    }
}
