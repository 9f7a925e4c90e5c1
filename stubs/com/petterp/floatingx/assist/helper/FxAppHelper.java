// Stand-in for FloatingX's app-wide helper and its builder (see com.petterp.floatingx.FloatingX).
package com.petterp.floatingx.assist.helper;

import android.content.Context;
import android.view.View;

import com.petterp.floatingx.assist.FxDisplayMode;

public final class FxAppHelper {
    public final Context context;
    public final View layoutView;
    public final FxDisplayMode displayMode;
    public final long clickInterval;
    public final View.OnClickListener clickListener;

    private FxAppHelper(Builder b) {
        context = b.context;
        layoutView = b.layoutView;
        displayMode = b.displayMode;
        clickInterval = b.clickInterval;
        clickListener = b.clickListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private View layoutView;
        private FxDisplayMode displayMode = FxDisplayMode.Normal;
        private long clickInterval;
        private View.OnClickListener clickListener;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setLayoutView(View view) { this.layoutView = view; return this; }
        public Builder setDisplayMode(FxDisplayMode mode) { this.displayMode = mode; return this; }
        public Builder setOnClickListener(long interval, View.OnClickListener listener) {
            this.clickInterval = interval;
            this.clickListener = listener;
            return this;
        }
        public FxAppHelper build() { return new FxAppHelper(this); }
    }
}
