/*
 * Holds the settings for one share action and can be created only through its nested Builder. The
 * Builder takes the context in its constructor and collects the other seven values through chained
 * setters. build() copies all eight into a new request whose fields have getters only. build()
 * checks nothing, so a value never set stays null, or false for the two flags.
 */
package app.router.share;

import android.content.Context;

import com.talvetra.android.router.share.model.ShareData;

import app.router.share.channel.ShareChannel;
import app.router.share.extra.ExtraProvider;
import app.share.callback.ShareSource;

public class ShareRequest {
    private Context context;
    private ShareData shareData;
    private ShareChannel channel;
    private ExtraProvider extraProvider;
    private boolean silent;
    private ShareCallback callback;
    private ShareSource sourceRef;
    private boolean autoDismiss;

    public Context getContext() {
        return this.context;
    }

    public ShareCallback getCallback() {
        return this.callback;
    }

    public ShareChannel getChannel() {
        return this.channel;
    }

    public ShareData getShareData() {
        return this.shareData;
    }

    public ShareSource getSourceRef() {
        return this.sourceRef;
    }

    public ExtraProvider getExtraProvider() {
        return this.extraProvider;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public boolean isAutoDismiss() {
        return this.autoDismiss;
    }

    /**
     * Private, so only Builder can construct one; the request keeps the builder's values as of
     * build(), and later setter calls on the same builder do not change it.
     */
    private ShareRequest(Builder builder) {
        this.context = builder.context;
        this.channel = builder.channel;
        this.sourceRef = builder.sourceRef;
        this.silent = builder.silent;
        this.shareData = builder.shareData;
        this.autoDismiss = builder.autoDismiss;
        this.callback = builder.callback;
        this.extraProvider = builder.extraProvider;
    }


    public static final class Builder {
        private ShareChannel channel;
        private ShareData shareData;
        private Context context;
        private ShareSource sourceRef;
        private boolean autoDismiss;
        private boolean silent;
        private ExtraProvider extraProvider;
        private ShareCallback callback;

        /**
         * The context is the only value taken up front; a null context is stored as is.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A builder can be reused: each call returns a new request, while objects such as
         * shareData are shared by reference between those requests.
         */
        public ShareRequest build() {
            return new ShareRequest(this);
        }

        /**
         * Every setter returns this so calls can be chained, e.g. new
         * Builder(ctx).setChannel(c).setSilent(true).build().
         */
        public Builder setSilent(boolean z) {
            this.silent = z;
            return this;
        }

        public Builder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setChannel(ShareChannel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setShareData(ShareData shareData) {
            this.shareData = shareData;
            return this;
        }

        public Builder setSourceRef(ShareSource shareSource) {
            this.sourceRef = shareSource;
            return this;
        }

        public Builder setExtraProvider(ExtraProvider extraProvider) {
            this.extraProvider = extraProvider;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }
    }
}
