/* Stand-in for com.quickjs.JavaVoidCallback of quickjs-android (see QuickJS): a Java function without result. */
package com.quickjs;

public interface JavaVoidCallback {
    void invoke(JSObject receiver, JSArray args);
}
