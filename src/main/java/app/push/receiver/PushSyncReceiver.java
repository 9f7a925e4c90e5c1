/*
 * On each broadcast, an enabled receiver refreshes network info and then posts a PushSyncTask to
 * the background handler. That task calls back through runSync into syncPushStatus. syncPushStatus
 * first tells the push service that the network changed, but only when the client is registered,
 * not paused and not disabled. It then updates the tracked network state. When connected, it sends
 * pending requests, re-runs each operation whose stored status is "syncing", and runs the device,
 * config and report syncs.
 */
package app.push.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.au;
import com.xiaomi.mipush.sdk.e_2;

import app.push.client.api.ConfigSync;
import app.push.client.api.DeviceSyncHelper;
import app.push.client.api.PushClientManager;
import app.push.client.api.PushCommands;
import app.push.client.api.PushSettings;
import app.push.client.api.ReportSync;
import app.push.client.api.SyncStatusStore;
import app.push.common.util.log.PushLog;
import app.push.core.BackgroundHandler;
import app.push.core.NetworkStateTracker;
import app.push.core.NetworkUtils;
import app.push.core.service.PushServiceClient;

/**
 * Runs a push status sync on a background handler for each broadcast. Only instances built with
 * the no-argument constructor (the manifest's receiver, as the system builds it) do this work.
 */
public class PushSyncReceiver extends BroadcastReceiver {

    // Set by the no-arg constructor; other instances ignore every broadcast
    private boolean enabled = false;

    /**
     * Static, so it is shared by all instances; only the one-argument constructor sets it,
     * isInitialized reads it, and nothing here resets it to false.
     */
    private static boolean sInitialized = false;

    /**
     * Turns on broadcast handling for this instance and leaves the static sInitialized flag
     * untouched.
     */
    public PushSyncReceiver(){
        enabled = true;
    }

    /**
     * The argument is ignored. Building any instance this way sets the shared sInitialized flag,
     * and this instance keeps enabled false so it ignores broadcasts.
     */
    public PushSyncReceiver(Object o) {
        sInitialized = true;
    }

    /**
     * Runs on the background handler thread via PushSyncTask, and it reads every singleton afresh
     * on each call.
     */
    private void syncPushStatus(Context context) {
        if (!PushClientManager.getInstance(context).isServiceDisabled() && PushSettings.getInstance(context).isRegistered() && !PushSettings.getInstance(context).isPaused()) {
            Intent intent = new Intent();
            try {
                // Targets the service by an explicit component name; any exception from building
                // or sending is only logged, and the steps below still run.
                intent.setComponent(new ComponentName(context, "com.xiaomi.push.service.XMPushService"));
                intent.setAction("com.xiaomi.push.network_status_changed");
                PushServiceClient.getInstance(context).sendIntent(intent);
            } catch (Exception e) {
                PushLog.error(e);
            }
        }

        // Runs whatever the outcome of the notification above, and before any connectivity check.
        NetworkStateTracker.update(context);
        if (NetworkUtils.isConnected(context)) {
            if (PushClientManager.getInstance(context).hasPendingRequests()) {
                PushClientManager.getInstance(context).sendPendingRequests();
            }
        }

        // Connectivity is checked a second time here; the constant-first equals makes a null
        // status count as not "syncing".
        if (NetworkUtils.isConnected(context)) {
            if ("syncing".equals(SyncStatusStore.getInstance(context).getStatus(au.DISABLE_PUSH))) {
                PushCommands.disablePush(context);
            }

            if ("syncing".equals(SyncStatusStore.getInstance(context).getStatus(au.ENABLE_PUSH))) {
                PushCommands.enablePush(context);
            }

            if ("syncing".equals(SyncStatusStore.getInstance(context).getStatus(au.UPLOAD_HUAWEI_TOKEN))) {
                // Each token upload passes null, its own status key, its own push type and the
                // literal "net"; the next three blocks repeat this pattern for the other keys.
                PushClientManager.getInstance(context).uploadToken(null, au.UPLOAD_HUAWEI_TOKEN, e_2.ASSEMBLE_PUSH_HUAWEI, "net");
            }

            if ("syncing".equals(SyncStatusStore.getInstance(context).getStatus(au.UPLOAD_FCM_TOKEN))) {
                PushClientManager.getInstance(context).uploadToken(null, au.UPLOAD_FCM_TOKEN, e_2.ASSEMBLE_PUSH_FCM, "net");
            }
            if ("syncing".equals(SyncStatusStore.getInstance(context).getStatus(au.UPLOAD_COS_TOKEN))) {
                PushClientManager.getInstance(context).uploadToken(null, au.UPLOAD_COS_TOKEN, e_2.ASSEMBLE_PUSH_COS, "net");
            }
            if ("syncing".equals(SyncStatusStore.getInstance(context).getStatus(au.UPLOAD_FTOS_TOKEN))) {
                PushClientManager.getInstance(context).uploadToken(null, au.UPLOAD_FTOS_TOKEN, e_2.ASSEMBLE_PUSH_FTOS, "net");
            }
            // Runs the device sync only when it is both supported and due, and then schedules the
            // next one.
            if (DeviceSyncHelper.isSupported() && DeviceSyncHelper.shouldSync(context)) {
                DeviceSyncHelper.sync(context);
                DeviceSyncHelper.scheduleSync(context);
            }
            ConfigSync.sync(context);
            ReportSync.sync(context);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Instances built with the Object constructor stop here, so they never post work.
        if(!enabled){
            return;
        }
        // Network info is refreshed on the calling thread, while the sync is posted so that
        // onReceive returns without waiting for it.
        NetworkUtils.updateNetworkInfo();
        BackgroundHandler.get().post(new PushSyncTask(this, context));
    }

    /**
     * Static bridge that lets PushSyncTask reach the private syncPushStatus.
     */
    public static void runSync(PushSyncReceiver receiver, Context context){
        receiver.syncPushStatus(context);
    }

    /**
     * True once any instance has been built with the Object constructor.
     */
    public static boolean isInitialized() {
        return sInitialized;
    }
}
