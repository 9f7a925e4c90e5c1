/*
 * Stand-in for com.quickjs.JSValue of quickjs-android (see QuickJS): a script value of a context.
 * The tag identifies the script object (the same object always has the same tag).
 */
package com.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;
import org.mozilla.javascript.RhinoException;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

public class JSValue {
    private static final AtomicLong TAGS = new AtomicLong(1);
    private static final String TAG_KEY = "__jtag";

    protected JSContext context;
    protected Scriptable value;

    JSValue(JSContext context, Scriptable value) {
        this.context = context;
        this.value = value;
    }

    public JSContext getContext() {
        return context;
    }

    public long getTag() {
        if (value == null) return 0;
        Object t = ScriptableObject.getProperty(value, TAG_KEY);
        if (t instanceof Long) return (Long) t;
        long tag = TAGS.getAndIncrement();
        if (value instanceof ScriptableObject) {
            ((ScriptableObject) value).defineProperty(TAG_KEY, tag, ScriptableObject.DONTENUM);
        }
        return tag;
    }

    public boolean isUndefined() {
        return value == null;
    }

    /**
     * Does nothing in this stub; in quickjs-android, close releases the value's native reference,
     * which these Rhino-backed values never hold.
     */
    public void close() {
    }

    /** Runs with a Rhino context entered on this thread; script errors become QuickJSException. */
    static <T> T inRhino(Callable<T> body) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            return body.call();
        } catch (RhinoException e) {
            throw new QuickJSException(e.getClass().getSimpleName(), e.details());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            Context.exit();
        }
    }

    /** A script value as Java: numbers as Integer/Double, objects as JSObject/JSArray/JSFunction. */
    static Object toJava(JSContext ctx, Object v) {
        if (v == null || v instanceof Undefined || v == Scriptable.NOT_FOUND) return null;
        if (v instanceof org.mozilla.javascript.Wrapper) return ((org.mozilla.javascript.Wrapper) v).unwrap();
        if (v instanceof CharSequence) return v.toString();
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) <= Integer.MAX_VALUE) return (int) d;
            return d;
        }
        if (v instanceof Function) return new JSFunction(ctx, (Function) v);
        if (v instanceof NativeArray) return new JSArray(ctx, (NativeArray) v);
        if (v instanceof Scriptable) return new JSObject(ctx, (Scriptable) v);
        return v;
    }

    /** A Java value for scripts. */
    static Object toScript(JSContext ctx, Object v) {
        if (v instanceof JSValue) return ((JSValue) v).value == null ? Undefined.instance : ((JSValue) v).value;
        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) return v;
        return Context.javaToJS(v, ctx.scope());
    }
}
