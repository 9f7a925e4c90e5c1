package app.swipeback;

/** Told when a swipe-back gesture completes. */
public interface BackListener {
    void onBack();
}
