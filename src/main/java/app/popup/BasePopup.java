package app.popup;

import lib.functions.Action;
import lib.functions.Producer;

/**
 * A popup that {@link PopupManager} shows one at a time per key (its activity). canShow may veto
 * showing; onShow and onDismiss are called by the popup when it appears and goes.
 */
public abstract class BasePopup {
    protected Producer<Boolean> canShow;
    protected Action onShow;
    protected Action onDismiss;

    public BasePopup setCanShow(Producer<Boolean> canShow) {
        this.canShow = canShow;
        return this;
    }

    public BasePopup setOnShow(Action onShow) {
        this.onShow = onShow;
        return this;
    }

    public BasePopup setOnDismiss(Action onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    /** Groups popups that must not overlap, e.g. the hash of their activity. */
    public abstract int getKey();

    public abstract String getTag();

    public abstract String getId();

    /** Shows the popup; returns how long it stays up in ms, or 0 if it was not shown. */
    public abstract int show();
}
