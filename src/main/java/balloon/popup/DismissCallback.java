/*
 * Generic callback taking the object that reported; BalloonDrawable implements it for its
 * TextDrawable.
 */
package balloon.popup;

public interface DismissCallback<T> {

    void onDismissed(T content);

}
