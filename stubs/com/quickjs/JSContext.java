/* Stand-in for com.quickjs.JSContext of quickjs-android (see QuickJS): a global scope that runs scripts. */
package com.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

import java.io.Closeable;

public class JSContext extends JSObject implements Closeable {
    private final QuickJS quickJS;

    JSContext(QuickJS quickJS) {
        super(null, inRhino(() -> Context.getCurrentContext().initStandardObjects()));
        this.context = this;
        this.quickJS = quickJS;
    }

    ScriptableObject scope() {
        return (ScriptableObject) value;
    }

    public QuickJS getQuickJS() {
        return quickJS;
    }

    public Object executeScript(String source, String fileName) {
        return inRhino(() -> toJava(this, Context.getCurrentContext().evaluateString(scope(), source, fileName, 1, null)));
    }

    /**
     * Empty in this stub; in quickjs-android, closing a context frees its native context.
     */
    @Override
    public void close() {
    }
}
