package app.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;
import com.pelrotia.lovesnail.push.PushContent;
import com.pelrotia.lovesnail.push.PushHelper;
import com.pelrotia.lovesnail.ui.home.HomeActivity;

/**
 * The app's push listener: each push message the push client hands it is posted as a notification
 * (PushNotifier). A tap on one with a link opens the splash screen with the link, which opens home on
 * the tab the link's type names (SplashActivity.dealWithExtraIntent); one without opens home.
 */
public class AppPushListener implements PushListener {
    private final Context context;
    private final PushHelper pushHelper;

    public AppPushListener(Context context, PushHelper pushHelper) {
        this.context = context.getApplicationContext();
        this.pushHelper = pushHelper;
    }

    @Override
    public void onMessage(MoMessage msg) {
        String url = msg.getUrl();
        String type = TextUtils.isEmpty(url) ? HomeActivity.getHomeTabIndex() : pushHelper.getPushType(url);
        String userId = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("userID");
        PushContent content = new PushContent(msg.getTitle(), msg.getText(), msg.getIcon(), type, userId);
        content.setUrl(url);
        PushNotifier.show(context, content);
    }

    /** The SDK's own notifications are left to the SDK. */
    @Override
    public boolean handleNotify(MoNotify msg) {
        return false;
    }

    /** The app keeps no push connection state. */
    @Override
    public void onStateChanged(int reason) {
    }

    /** The app sends the push token nowhere. */
    @Override
    public void onTokenChanged(String token) {
    }
}
