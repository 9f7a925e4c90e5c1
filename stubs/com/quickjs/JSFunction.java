/* Stand-in for com.quickjs.JSFunction of quickjs-android (see QuickJS): a script function. */
package com.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class JSFunction extends JSObject {
    JSFunction(JSContext context, Function value) {
        super(context, value);
    }

    public Object call(JSObject receiver, JSArray args) {
        return inRhino(() -> {
            Scriptable self = receiver == null ? context.scope() : receiver.value;
            int n = args == null ? 0 : args.length();
            Object[] a = new Object[n];
            for (int i = 0; i < n; i++) a[i] = toScript(context, args.get(i));
            return toJava(context, ((Function) value).call(Context.getCurrentContext(), context.scope(), self, a));
        });
    }
}
