/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the security (device token) handler. */
package com.bytedance.labcv.bytedcertsdk.security;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SecurityHandler {
    /** -2: a token is held already; -1: failed; else the token comes through onToken. */
    int startSecurity(Context context, SecurityRequest request, long startAt, Function1<String, Unit> onToken);

    void setScene(String scene);
}
