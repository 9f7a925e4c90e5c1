/*
 * Notified with the balloon after a dismiss that asked for notification.
 */
package balloon.popup;

public interface BalloonDismissListener {

    void onDismiss(BalloonBuilder balloon);

}
