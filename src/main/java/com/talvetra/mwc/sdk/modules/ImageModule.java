/*
 * Bridges script image objects to native bitmaps. onCreate registers the NativeImage constructor
 * and runs Image.js. Each NativeImage(w, h) call wraps its script object in an Image, stored by
 * the object's tag in this module's map and in a static table shared by all modules. Setting src
 * loads http and https URLs through the engine's image loader; the outcome marks the image
 * FINISHED and runs the onload or onerror handler, then the addEventListener listeners. Other code
 * finds an Image through of(), and onDestroy marks this module's images released and drops them
 * from the shared table.
 */
package com.talvetra.mwc.sdk.modules;

import android.graphics.Bitmap;
import android.util.Log;

import com.talvetra.mwc.sdk.MWCEngine;
import com.quickjs.JSArray;
import com.quickjs.JSFunction;
import com.quickjs.JSObject;

import androidx.annotation.Nullable;
import script.js.JsRuntime;
import mwc.engine.service.image.callback.ImageLoadListener;
import app.annotation.JsName;
import app.engine.script.core.module.JsModule;

import app.util5.TypeChecks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片模块。
 * <p>
 * 支持native的Image，支持js的Image（依赖native的Image，{@code Image.js}）。
 */
public final class ImageModule extends JsModule {
    private static final String TAG = ImageModule.class.getSimpleName();

    /**
     * Keyed by the script object's tag; onDestroy uses these keys to remove exactly this module's
     * entries from LIVE.
     */
    private final Map<Long, Image> images = new HashMap<>();
    /** The images of every live module by tag, so a canvas can find the image a script passes it. */
    private static final Map<Long, Image> LIVE = new java.util.concurrent.ConcurrentHashMap<>();

    /** The native image of a script Image (its _native) or of a NativeImage; null for any other value. */
    @Nullable
    public static Image of(Object value) {
        // A script Image exposes its native object under _native. When that is a script object its
        // tag is used, otherwise the value's own tag, so either form finds the same Image. A
        // non-object value or an unregistered tag gives null.
        Object n = value instanceof JSObject ? ((JSObject) value).get("_native") : null;
        Object o = n instanceof JSObject ? n : value;
        return o instanceof JSObject ? LIVE.get(((JSObject) o).getTag()) : null;
    }

    /**
     * 创建一个图片对象。{@code NativeImage(w, h)}。
     */
    private void createImage(JSObject _this, JSArray args) {
        // NativeImage(300, 200) gives width 300 and height 200; only the fields are set, and the
        // bitmap keeps its default size.
        int width = args.getInteger(0);
        int height = args.getInteger(1);
        // A second creation with the same tag replaces the earlier Image in both maps.
        images.put(_this.getTag(), new Image(_this, width, height));
        LIVE.put(_this.getTag(), images.get(_this.getTag()));
    }

    @Override
    public void onDestroy(JsRuntime jsRuntime) {
        // Each image made here is set to RELEASES. Its key set then removes just these tags from
        // the shared LIVE table, leaving other modules' images in place.
        for (Image value : images.values()) {
            Image.setState(value, Image.State.RELEASES);
        }
        LIVE.keySet().removeAll(images.keySet());
    }

    @Override
    public void onCreate(JsRuntime jsRuntime) {
        // NativeImage is registered before Image.js runs, because the script-level Image builds on
        // it.
        jsRuntime.registerMethod(this::createImage, "NativeImage");
        String ImageJsCode = MWCEngine
                .getResourceLoader().readText("assets:///standard/js-adapter/Image.js");
        jsRuntime.executeScript(ImageJsCode, "internal/Image.js");
    }


    public static final class Image {
        private static final String TAG = "Image";

        private static final String ON_LOAD_KEY = "onload";
        private static final String ON_ERROR_KEY = "onerror";

        private final JSObject jsObject;

        public enum State {
            LOADING,
            FINISHED,
            RELEASES
        }

        /**
         * LOADING until a load attempt ends, then FINISHED after success or failure, with
         * loadSucceeded telling which; onDestroy sets RELEASES.
         */
        private State state = State.LOADING;
        private boolean loadSucceeded = false;
        /**
         * Keyed by the handler's hashCode. LinkedHashMap keeps registration order, and re-adding a
         * handler with an equal hashCode replaces it in place without moving it.
         */
        private final LinkedHashMap<Integer, JSFunction> loadListeners = new LinkedHashMap<>();
        private final LinkedHashMap<Integer, JSFunction> errorListeners = new LinkedHashMap<>();

        /**
         * Placeholder bitmap returned until a successful load replaces it; its size is separate
         * from the width and height fields.
         */
        private Bitmap bitmap = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);

        @JsName("width")
        private int width = 0;

        @JsName("height")
        private int height = 0;

        @JsName(ON_LOAD_KEY)
        private JSFunction onLoad = null;

        @JsName(ON_ERROR_KEY)
        private JSFunction onError = null;

        @JsName("src")
        private String src;

        private Image(JSObject jsObject, int width, int height) {
            this.jsObject = jsObject;
            this.width = width;
            this.height = height;
            bindJsMethods();
        }

        private void bindJsMethods() {
            jsObject.registerJavaMethod(this::jsAddEventListener, "addEventListener");
            jsObject.registerJavaMethod(this::jsRemoveEventListener, "removeEventListener");

            jsObject.registerJavaMethod(this::jsSetSrc, "setSrc");
            jsObject.registerJavaMethod(this::getSrcJs, "getSrc");

            jsObject.registerJavaMethod(this::jsSetWidth, "setWidth");
            jsObject.registerJavaMethod(this::getWidthJs, "getWidth");

            jsObject.registerJavaMethod(this::jsSetHeight, "setHeight");
            jsObject.registerJavaMethod(this::getHeightJs, "getHeight");

            jsObject.registerJavaMethod(this::jsSetOnLoad, "setOnload");
            jsObject.registerJavaMethod(this::getOnLoadJs, "getOnload");

            jsObject.registerJavaMethod(this::jsSetOnError, "setOnerror");
            jsObject.registerJavaMethod(this::getOnErrorJs, "getOnerror");
        }

        //<editor-fold desc="img.src setter and getter">

        private void loadSrc(String src) {
            // The state and flag are reset first, so a handler assigned during a new load does not
            // replay the previous result.
            state = State.LOADING;
            loadSucceeded = false;
            // Any other src, such as a file path, finishes at once as a failure and runs the error
            // handler before setSrc returns. A null src throws NullPointerException here.
            if (src.startsWith("https://") || src.startsWith("http://")) {
                MWCEngine.getImageLoader().load(src, new ImageLoadListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // The flag, state and bitmap are set before onload runs, so the handler
                        // sees the new bitmap and a later setOnLoad replays the event.
                        Image.this.loadSucceeded = true;
                        setState(Image.this, Image.State.FINISHED);
                        Image.this.setBitmap(bitmap);
                        Image.invokeHandler(Image.this, ON_LOAD_KEY);
                    }

                    @Override
                    public void onFailure(String url, @Nullable Exception e) {
                        // loadSucceeded stays false from the reset in loadSrc, so a later
                        // setOnError replays the error.
                        setState(Image.this, State.FINISHED);
                        if (e != null) {
                            e.printStackTrace();
                        }
                        Image.invokeHandler(Image.this, ON_ERROR_KEY);
                    }
                });
            } else {
                state = State.FINISHED;
                invokeCallback(ON_ERROR_KEY);
            }
        }

        public static State setState(Image obj, Image.State state) {
            obj.state = state;
            return state;
        }


        public static void invokeHandler(Image obj, String key) {
            obj.invokeCallback(key);
        }

        private void invokeCallback(String name) {
            // The handler is read from the script object's property, so whatever the script last
            // stored is called, with a null this and an empty argument array.
            Object any = jsObject.get(name);
            if (TypeChecks.allJSFunction(any)) {
                JSFunction function = (JSFunction) any;
                function.call(null, new JSArray(jsObject.getContext()));
            } else {
                Log.e(TAG, name + " is not a JSFunction");
            }
            // Handlers added with addEventListener("load"/"error") run after the property handler.
            for (JSFunction listener : (ON_LOAD_KEY.equals(name) ? loadListeners : errorListeners).values()) {
                // Any name other than onload selects the error listeners, and they run even when
                // the property holds no function.
                listener.call(null, new JSArray(jsObject.getContext()));
            }
        }

        //</editor-fold>

        //<editor-fold desc="addEventListener">

        private void jsAddEventListener(JSObject _this, JSArray args) {
            String eventName = args.getString(0);
            // The direct cast throws ClassCastException for a non-function handler. The third
            // argument (options) is read but not used, and event names other than load and error
            // are ignored.
            JSFunction handler = (JSFunction) args.get(1);
            // ignore third:options
            Object ignore = args.get(2);

            if (eventName.equals("load")) {
                loadListeners.put(handler.hashCode(), handler);
            } else if (eventName.equals("error")) {
                errorListeners.put(handler.hashCode(), handler);
            }
        }

        private void jsRemoveEventListener(JSObject _this, JSArray args) {
            String eventName = args.getString(0);
            JSFunction handler = (JSFunction) args.get(1);
            // ignore third:options
            Object ignore = args.get(2);

            if (eventName.equals("load")) {
                // Removal is by hashCode, so the handler passed must hash the same as the one
                // added.
                loadListeners.remove(handler.hashCode());
            } else if (eventName.equals("error")) {
                errorListeners.remove(handler.hashCode());
            }
        }

        //</editor-fold>

        //<editor-fold desc="onload">

        private void jsSetOnLoad(JSObject _this, JSArray args) {
            JSFunction handler = (JSFunction) args.get(0);
            setOnLoad(handler);
        }

        private Object jsGetOnLoad(JSObject _this, JSArray args) {
            return getOnLoad();
        }

        //</editor-fold>

        //<editor-fold desc="onerror">

        private void jsSetOnError(JSObject _this, JSArray args) {
            JSFunction handler = (JSFunction) args.get(0);
            setOnError(handler);
        }

        private Object jsGetOnErrorPrivate(JSObject _this, JSArray args) {
            return getOnError();
        }

        //</editor-fold>

        //<editor-fold desc="img.src setter and getter">

        private void jsSetSrc(JSObject _this, JSArray args) {
            // Every assignment starts a new load, even when the value is unchanged.
            setSrc(args.getString(0));
        }

        private Object jsGetSrc(JSObject _this, JSArray args) {
            return getSrc();
        }


        //</editor-fold>

        //<editor-fold desc="width and height">

        private void jsSetWidth(JSObject _this, JSArray args) {
            setWidth(args.getInteger(0));
        }

        private Object jsGetWidth(JSObject _this, JSArray args) {
            return getWidth();
        }


        private void jsSetHeight(JSObject _this, JSArray args) {
            setHeight(args.getInteger(0));
        }

        private Object jsGetHeight(JSObject _this, JSArray args) {
            return getHeight();
        }

        public Object getHeightJs(JSObject _this, JSArray args) {
            return getHeight();
        }

        public Object getOnLoadJs(JSObject _this, JSArray args) {
            return getOnLoad();
        }
        //</editor-fold>

        //<editor-fold desc="setter and getter">

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setOnError(JSFunction onError) {
            jsObject.set(ON_ERROR_KEY, onError);
            // Once a load has failed, assigning a handler calls it right away.
            if (state.equals(State.FINISHED) && !loadSucceeded) {
                invokeCallback(ON_ERROR_KEY);
            }
        }

        public void setOnLoad(JSFunction onLoad) {
            // The property is written first, so a replay calls the new function. Because
            // invokeCallback also runs the load listeners, they run again on a replay.
            jsObject.set(ON_LOAD_KEY, onLoad);
            if (state.equals(State.FINISHED) && loadSucceeded) { // 当发生了onload但是js层还没有注册输入时，native先会调用对js对于onload的set方法
                invokeCallback(ON_LOAD_KEY);
            }
        }

        public void setSrc(String src) {
            this.src = src;
            // src is stored before loading, so getSrc returns it while the load is pending or
            // after it fails.
            loadSrc(src);
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Returns the property only when it holds a function; undefined, null or any other value
         * gives null.
         */
        public JSFunction getOnError() {
            Object any = jsObject.get(ON_ERROR_KEY);
            if (TypeChecks.allJSFunction(any)) {
                return (JSFunction) any;
            } else {
                return null;
            }
        }

        public JSFunction getOnLoad() {
            Object any = jsObject.get(ON_LOAD_KEY);
            if (TypeChecks.allJSFunction(any)) {
                return (JSFunction) any;
            } else {
                return null;
            }
        }

        public String getSrc() {
            return src;
        }

        public int getWidth() {
            return width;
        }

        public Object getOnErrorJs(JSObject _this, JSArray args) {
            return getOnError();
        }

        public Object getSrcJs(JSObject _this, JSArray args) {
            return getSrc();
        }

        public Object getWidthJs(JSObject _this, JSArray args) {
            return getWidth();
        }

        //</editor-fold>
    }
}
