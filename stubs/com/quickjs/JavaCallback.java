/* Stand-in for com.quickjs.JavaCallback of quickjs-android (see QuickJS): a Java function with a result. */
package com.quickjs;

public interface JavaCallback {
    Object invoke(JSObject receiver, JSArray args);
}
