/*
 * Runs named scripts in a fresh QuickJS context created when the module is built. loadModule asks
 * the subclass's loadSource for the text and passes it, with its name, to native execution.
 */
package script.js;

import com.quickjs.JSValue;
import com.quickjs.QuickJS;

public abstract class ScriptModule extends ScriptContext {
    public ScriptModule(QuickJS quickJS) {
        super(quickJS, quickJS.g()._createContext(quickJS.b));
    }

    public void loadModule(String name) {
        String script = loadSource(name);
        if (script == null) {
            // A null source stops here with a RuntimeException, before any native call.
            throw new RuntimeException("'moduleName' script is null");
        }
        executeScript(script, name);
    }

    @Override
    public abstract String loadSource(String name);

    public void executeScript(String script, String name) {
        checkReleased();
        getNative()._executeScript(
                context.getContextPtr(), JSValue.TYPE.NULL.value, script, name, QuickJS.g);
    }
}
