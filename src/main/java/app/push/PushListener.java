/*
 * Callbacks for push events: messages, notifications answered with a boolean, state-change reasons
 * and new tokens.
 */
package app.push;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;

public interface PushListener {

    void onMessage(MoMessage msg);

    boolean handleNotify(MoNotify msg);

    void onStateChanged(int reason);

    void onTokenChanged(String token);
}
