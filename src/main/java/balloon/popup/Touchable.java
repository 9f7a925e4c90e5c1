/*
 * Hit test for a drawn item in its own coordinates; BalloonDrawable checks its bounds.
 */
package balloon.popup;

public interface Touchable {

    boolean contains(float x, float y);

}
