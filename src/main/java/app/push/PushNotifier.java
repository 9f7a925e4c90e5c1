/*
 * Turns a PushContent into a system notification. show() picks the channel id, either the
 * message's own or the default. On Android 8 and later it creates that channel with high
 * importance before posting. postNotification then builds a tap intent, a PendingIntent and the
 * notification, tries to load a large icon, and posts it. Every notification uses the same id, so
 * a new one replaces the previous one.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.push.PushContent;
import com.pelrotia.lovesnail.ui.SplashActivity;
import com.pelrotia.lovesnail.ui.SplashProxyAct;
import com.pelrotia.lovesnail.ui.home.HomeActivity;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import com.bumptech.glide.Glide;

public class PushNotifier {

    /**
     * Fixed id for every posted notification, so each post replaces the one already shown rather
     * than adding another.
     */
    public static final int    NOTIFICATION_ID        = 0x3E9;
    /**
     * Used when the message has no channel id. It is also passed to the NotificationCompat.Builder
     * constructor before setChannelId replaces it.
     */
    public static final String DEFAULT_CHANNEL_ID     = "lovesnail_default";

    /**
     * Android 8 以上需要渠道
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static void createChannel(NotificationManager notificationManager, String notify_id, Integer level, String notify_name, String description) {
        NotificationChannel notificationChannel = new NotificationChannel(notify_id, notify_name, level);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);
        // In a vibration pattern the first value is the wait before vibrating and the second is
        // how long to vibrate, both in milliseconds.
        notificationChannel.setVibrationPattern(new long[]{0x32, 0x64});
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private static Intent buildIntent(Context context, PushContent msg) {
        Intent intent;
        // A push with a link opens the splash screen, which reads the link as it reads a tapped push's
        // at start and opens home on the link's tab. Without a link only the "home" type gets a
        // destination; any other type yields an Intent with no target.
        if (!TextUtils.isEmpty(msg.getUrl())) {
            intent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(SplashProxyAct.KEY_EXTRA_INTENT, new Intent().putExtra("url", msg.getUrl()));
        } else if ("home".equals(msg.getType())) {
            intent = HomeActivity.FragmentTabs.createIntent(context, msg);
        } else {
            intent = new Intent();
        }
        return intent;
    }

    /**
     * 根据消息类型生成通知
     */
    public static void show(Context context, PushContent pushContent) {
        String channelId;
        // A null or empty channel id falls back to the default.
        if (!TextUtils.isEmpty(pushContent.getChannelId())) {
            channelId = pushContent.getChannelId();
        } else {
            channelId = DEFAULT_CHANNEL_ID;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On older versions no channel is created, and NotificationCompat ignores the channel id
        // set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName;
            // Only the exact id "lovesnail_system" gets the first name; every other id, including
            // the default, gets the second.
            if (TextUtils.equals(channelId, "lovesnail_system")) {
                channelName = "私信消息";
            } else {
                channelName = "默认通知";
            }
            // Called for every notification. Creating a channel whose id already exists does not
            // reset it, since Android keeps the existing channel's user settings.
            createChannel(notificationManager, channelId, NotificationManager.IMPORTANCE_HIGH, channelName, "消息推送默认通知类别");
        }

        postNotification(context, notificationManager, pushContent, channelId);
    }

    public static void postNotification(Context context, NotificationManager notificationManager, PushContent pushMsg, String channelId) {
        Intent          intent         = buildIntent(context, pushMsg);
        // Intent equality ignores extras. With request code 0 and FLAG_UPDATE_CURRENT, intents
        // that compare equal share one PendingIntent, and its extras are replaced by the newest
        // message's. FLAG_IMMUTABLE keeps the receiver from changing it.
        PendingIntent   pendingIntent  = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A null title or text becomes an empty string.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setContentTitle(pushMsg.getTitle() == null ? "" : pushMsg.getTitle())
                .setContentText(pushMsg.getDesc() == null ? "" : pushMsg.getDesc())
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setChannelId(channelId)
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true);
        // Glide's get() blocks the calling thread until loading ends, and Glide refuses that call
        // on the main thread. That exception, like any load failure, is swallowed, so the
        // notification is still posted without a large icon.
        try {
            if (!TextUtils.isEmpty(pushMsg.getLargeIcon())) {
                Bitmap largeIcon = Glide.with(context).asBitmap().load(pushMsg.getLargeIcon()).submit().get();
                if (largeIcon != null) builder.setLargeIcon(largeIcon);
            }
        } catch (Exception ignore) {
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
