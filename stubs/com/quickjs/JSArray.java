/* Stand-in for com.quickjs.JSArray of quickjs-android (see QuickJS): a script array, also a call's arguments. */
package com.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptableObject;

public class JSArray extends JSObject {
    public JSArray(JSContext context) {
        super(context, inRhino(() -> Context.getCurrentContext().newArray(context.scope(), 0)));
    }

    JSArray(JSContext context, NativeArray value) {
        super(context, value);
    }

    static JSArray of(JSContext context, Object[] args) {
        return new JSArray(context, inRhino(() -> (NativeArray) Context.getCurrentContext().newArray(context.scope(), args)));
    }

    public int length() {
        return (int) ((NativeArray) value).getLength();
    }

    public Object get(int index) {
        return inRhino(() -> toJava(context, ScriptableObject.getProperty(value, index)));
    }

    public int getInteger(int index) {
        Object v = ScriptableObject.getProperty(value, index);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(int index) {
        Object v = ScriptableObject.getProperty(value, index);
        return v instanceof Number ? ((Number) v).doubleValue() : Double.NaN;
    }

    public String getString(int index) {
        Object v = get(index);
        return v == null ? null : v.toString();
    }

    public JSArray push(Object v) {
        inRhino(() -> {
            ScriptableObject.putProperty(value, length(), toScript(context, v));
            return null;
        });
        return this;
    }
}
