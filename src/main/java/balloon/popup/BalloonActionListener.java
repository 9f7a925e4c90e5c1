/*
 * Callback run when a balloon's action is performed through performAction.
 */
package balloon.popup;

public interface BalloonActionListener {

    void onAction();

}
