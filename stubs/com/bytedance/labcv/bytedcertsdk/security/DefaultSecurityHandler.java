/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the default security handler: a device token made for the session (no vendor service). */
package com.bytedance.labcv.bytedcertsdk.security;

import android.content.Context;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DefaultSecurityHandler implements SecurityHandler {
    private String scene = "";

    @Override
    public int startSecurity(Context context, SecurityRequest request, long startAt, Function1<String, Unit> onToken) {
        if (context == null || request == null) return -1;
        onToken.invoke("st-" + UUID.randomUUID());
        return 0;
    }

    @Override
    public void setScene(String scene) {
        this.scene = scene;
    }
}
