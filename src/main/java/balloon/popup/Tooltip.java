/*
 * Immutable description of a tooltip, created through the nested Builder: its anchor view, text,
 * position, gravity, margin, delay and action. Only the callback listener can change after build.
 * The Builder takes anchor, text and position up front. Gravity, margin and delay default to zero
 * and the action to null when their setters are not called.
 */
package balloon.popup;

import android.view.View;

public class Tooltip {

    private final CharSequence text;
    private final View anchorView;
    private final int gravity;
    private final int margin;
    private final int position;
    private final long delay;
    private final Runnable action;
    private Callback listener;

    private Tooltip(View anchorView, CharSequence text, int gravity, int margin, int position, long delay, Runnable action) {
        this.anchorView = anchorView;
        this.text = text;
        this.gravity = gravity;
        this.margin = margin;
        this.position = position;
        this.delay = delay;
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public long getDelay() {
        return delay;
    }

    public Runnable getAction() {
        return action;
    }

    public Callback getListener() {
        return listener;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMargin() {
        return margin;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Plain callback with no arguments, held by the tooltip as its listener.
     */
    public static interface Callback {
        void onAction();
    }

    public static class Builder {

        private View anchorView;
        private CharSequence text;
        private int gravity;
        private int margin;
        private int position;
        private long delay;
        private Runnable action;

        public Builder(View anchorView, CharSequence text, int position) {
            this.anchorView = anchorView;
            this.text = text;
            this.position = position;
        }

        /**
         * Copies the builder's current values, so later setter calls do not change a tooltip
         * already built and the builder can be reused.
         */
        public Tooltip build() {
            return new Tooltip(anchorView, text, gravity, margin, position, delay, action);
        }

        public Builder setAction(Runnable action) {
            this.action = action;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

    }

}
