package script.js;

import com.quickjs.JSContext;
import com.quickjs.JavaVoidCallback;
import com.quickjs.QuickJS;

import java.io.Closeable;

/** One script runtime with its global context, where native modules register functions and classes. */
public class JsRuntime implements Closeable {
    private final QuickJS quickJS = QuickJS.createRuntime();
    private final JSContext context = quickJS.createContext();

    public JSContext getContext() {
        return context;
    }

    public void registerMethod(JavaVoidCallback callback, String name) {
        context.registerJavaMethod(callback, name);
    }

    /** {@code new name(...)} in script runs the callback with the new object and the arguments. */
    public void registerClass(JavaVoidCallback constructor, String name) {
        context.registerJavaMethod(constructor, "__native" + name);
        context.executeScript("function " + name + "(){__native" + name + ".apply(this,arguments);}", name);
    }

    public Object executeScript(String script, String name) {
        return context.executeScript(script, name);
    }

    @Override
    public void close() {
        context.close();
        quickJS.close();
    }
}
