/* Stand-in for com.quickjs.JSObject of quickjs-android (see QuickJS): a script object. */
package com.quickjs;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class JSObject extends JSValue {
    public JSObject(JSContext context) {
        super(context, context == null ? null : inRhino(() -> Context.getCurrentContext().newObject(context.scope())));
    }

    JSObject(JSContext context, Scriptable value) {
        super(context, value);
    }

    public JSObject registerJavaMethod(JavaCallback callback, String name) {
        return defineFunction(name, (receiver, args) -> callback.invoke(receiver, args));
    }

    public JSObject registerJavaMethod(JavaVoidCallback callback, String name) {
        return defineFunction(name, (receiver, args) -> {
            callback.invoke(receiver, args);
            return null;
        });
    }

    private JSObject defineFunction(String name, JavaCallback body) {
        final JSContext ctx = context;
        BaseFunction f = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                JSObject receiver = thisObj == null ? null : new JSObject(ctx, thisObj);
                return toScript(ctx, body.invoke(receiver, JSArray.of(ctx, args)));
            }
        };
        f.setParentScope(ctx.scope());
        f.setPrototype(ScriptableObject.getFunctionPrototype(ctx.scope()));
        ScriptableObject.putProperty(value, name, f);
        return this;
    }

    public Object get(String key) {
        return inRhino(() -> toJava(context, ScriptableObject.getProperty(value, key)));
    }

    public JSObject set(String key, Object v) {
        inRhino(() -> {
            ScriptableObject.putProperty(value, key, v == null ? Undefined.instance : toScript(context, v));
            return null;
        });
        return this;
    }

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }
}
