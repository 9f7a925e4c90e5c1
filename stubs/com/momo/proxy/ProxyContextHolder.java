// Stand-in for the media proxy library's com.momo.proxy.ProxyContextHolder (native, not served).
package com.momo.proxy;

import android.content.Context;

public class ProxyContextHolder {
    public static Context sContext;
}
