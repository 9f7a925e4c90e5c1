package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the MiPush SDK's request kinds (served by no registry; the app names it by its shrunk
 * name au). Each names one request whose status the SDK keeps (app.push.client.api.SyncStatusStore)
 * so that it can be sent again after a network change.
 */
public enum au {
    DISABLE_PUSH, ENABLE_PUSH, UPLOAD_HUAWEI_TOKEN, UPLOAD_FCM_TOKEN, UPLOAD_COS_TOKEN, UPLOAD_FTOS_TOKEN
}
