/*
 * Stand-in for com.quickjs.QuickJS of quickjs-android (the QuickJS engine through JNI, not served
 * by Maven Central). This stand-in and the other com.quickjs classes run scripts on Mozilla Rhino
 * (org.mozilla:rhino) with the same calls: a runtime makes contexts, a context runs scripts.
 */
package com.quickjs;

import java.io.Closeable;

public class QuickJS implements Closeable {
    public static QuickJS createRuntime() {
        return new QuickJS();
    }

    public JSContext createContext() {
        return new JSContext(this);
    }

    @Override
    public void close() {
    }
}
