package app.engine.script.core.module;

import script.js.JsRuntime;

/** A native module of the script runtime: it registers its functions when created. */
public abstract class JsModule {
    public abstract void onCreate(JsRuntime runtime);

    public abstract void onDestroy(JsRuntime runtime);
}
