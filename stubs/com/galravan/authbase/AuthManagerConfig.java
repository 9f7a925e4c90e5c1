// Stand-in for the carrier one-tap login SDK's config (com.galravan.authbase.AuthManagerConfig): the
// app's credentials (placeholders in the app), its public key and the debug switch, made by Builder.
package com.galravan.authbase;

import android.content.Context;

public final class AuthManagerConfig {
    public final Context context;
    public final String[] credentials;
    public final String publicKey;
    public final boolean debug;

    private AuthManagerConfig(Builder b) {
        context = b.context;
        credentials = b.credentials.clone();
        publicKey = b.publicKey;
        debug = b.debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private final String[] credentials = new String[6];
        private String publicKey;
        private boolean debug;

        public Builder context(Context c) { context = c == null ? null : c.getApplicationContext(); return this; }
        public Builder credential(int index, String value) { credentials[index - 1] = value; return this; }
        public Builder publicKey(String key) { publicKey = key; return this; }
        public Builder debug(boolean on) { debug = on; return this; }
        public AuthManagerConfig build() { return new AuthManagerConfig(this); }
    }
}
