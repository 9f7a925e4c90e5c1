/*
 * Exposes a native 2D drawing context to the script runtime. On creation it registers the class
 * NativeCanvasRenderingContext2D and then runs the bundled Canvas.js adapter. Each time the
 * runtime invokes the registered constructor callback, a CanvasContextBinding is built from the
 * width and height arguments and stored under the object's tag. The binding attaches Java
 * callbacks to that script object under canvas-style names. Each callback reads its arguments by
 * position, converts them to int or float, and forwards them to that binding's own Canvas2dContext
 * renderer.
 */
package app.canvas;

import com.talvetra.mwc.sdk.MWCEngine;
import com.talvetra.mwc.sdk.modules.ImageModule;
import com.quickjs.JSArray;
import com.quickjs.JSObject;

import app.annotation.JsName;
import app.engine.script.core.module.JsModule;
import script.js.JsRuntime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 注册 Canvas 模块， 用于提供对 canvas 标签的 支持
 */
public class Canvas2DModule extends JsModule {

    public static final String moduleName = "Canvas2DContextModule";
    /**
     * Live bindings keyed by the script object's tag; ConcurrentHashMap allows concurrent reads
     * and writes without outside locking. A later object with the same tag replaces the earlier
     * binding, because put overwrites.
     */
    private final Map<Long, CanvasContextBinding> contexts = new ConcurrentHashMap<Long, CanvasContextBinding>();

    @Override

    public void onCreate(JsRuntime runtime) {
        // Registering the class before evaluating Canvas.js means the name is already known to the
        // runtime while that script runs.
        runtime.registerClass(
                (jsObject, jsArray) -> {
                    // The lambda adapts the runtime's callback shape to createContext, passing the
                    // new object and its argument array unchanged.
                    createContext(jsObject, jsArray);
                }, "NativeCanvasRenderingContext2D");
        //加载 Canvas.js
        runtime.executeScript(MWCEngine.getInstance().readText("assets:///standard/js-adapter/Canvas.js"),
                "internal/Canvas.js");
    }

    /**
     * Called with the new script object and its constructor arguments: index 0 is the width and
     * index 1 the height, so arguments (300, 150) yield a 300×150 renderer.
     */
    private void createContext(JSObject jsObject, JSArray jsArray) {
        // Missing or non-numeric arguments are left to JSArray.getInteger; nothing is checked
        // here.
        int width = jsArray.getInteger(0);
        int height = jsArray.getInteger(1);
        contexts.put(jsObject.getTag(), new CanvasContextBinding(jsObject, width, height));
    }

    @Override
    public void onDestroy(JsRuntime runtime) {
        for (CanvasContextBinding c : contexts.values()) {
        }
    }

    /**
     * Pairs one script object with one Canvas2dContext; every handler registered on the object
     * reads from or draws into that renderer only.
     */
    public static final class CanvasContextBinding {
        /**
         * Same string that onCreate passes to registerClass.
         */
        public static String CLASS_NAME = "NativeCanvasRenderingContext2D";
        /**
         * The 300 and 150 initializers are always replaced by the constructor's arguments.
         */
        @JsName("width")
        private int width = 300;
        @JsName("height")
        private int height = 150;
        private final JSObject jsObject;
        private final Canvas2dContext renderer;

        /**
         * The renderer is sized once here; later setWidth or setHeight calls change only the
         * stored fields, not the renderer's size.
         */
        private CanvasContextBinding(JSObject jsObject, int width, int height) {
            // Keeping jsObject lets registerMethods attach handlers to this exact script instance.
            this.jsObject = jsObject;
            this.width = width;
            this.height = height;
            renderer = new Canvas2dContext(width, height);
            registerMethods();
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Binds each script-visible name to a handler on this object. Handlers typed to return
         * Object (the get* ones and measureText) produce a return value; the others return
         * nothing. save, restore, beginPath, closePath, fill and stroke are bound as lambdas that
         * ignore both arguments.
         */
        private void registerMethods() {
            // Each style property has a set/get pair; the getters read back from the renderer
            // rather than from anything kept in this binding.
            jsObject.registerJavaMethod(this::jsSetStrokeStyle, "setStrokeStyle");
            jsObject.registerJavaMethod(this::jsGetStrokeStyle, "getStrokeStyle");
            jsObject.registerJavaMethod(this::jsSetFillStyle, "setFillStyle");
            jsObject.registerJavaMethod(this::jsGetFillStyle, "getFillStyle");
            jsObject.registerJavaMethod(this::jsSetGlobalAlpha, "setGlobalAlpha");
            jsObject.registerJavaMethod(this::jsGetGlobalAlpha, "getGlobalAlpha");
            jsObject.registerJavaMethod(this::jsSetLineWidth, "setLineWidth");
            jsObject.registerJavaMethod(this::jsGetLineWidth, "getLineWidth");

            jsObject.registerJavaMethod(this::jsSetLineCap, "setLineCap");
            jsObject.registerJavaMethod(this::jsGetLineCap, "getLineCap");
            jsObject.registerJavaMethod(this::jsSetLineJoin, "setLineJoin");
            jsObject.registerJavaMethod(this::jsGetLineJoin, "getLineJoin");
            jsObject.registerJavaMethod(this::jsSetMiterLimit, "setMiterLimit");
            jsObject.registerJavaMethod(this::jsGetMiterLimit, "getMiterLimit");
            jsObject.registerJavaMethod(this::jsSetLineDashOffset, "setLineDashOffset");
            jsObject.registerJavaMethod(this::jsGetLineDashOffset, "getLineDashOffset");

            jsObject.registerJavaMethod(this::jsSetShadowOffsetX, "setShadowOffsetX");
            jsObject.registerJavaMethod(this::jsGetShadowOffsetX, "getShadowOffsetX");
            jsObject.registerJavaMethod(this::jsSetShadowOffsetY, "setShadowOffsetY");
            jsObject.registerJavaMethod(this::jsGetShadowOffsetY, "getShadowOffsetY");

            jsObject.registerJavaMethod(this::jsSetShadowBlur, "setShadowBlur");
            jsObject.registerJavaMethod(this::jsGetShadowBlur, "getShadowBlur");
            jsObject.registerJavaMethod(this::jsSetShadowColor, "setShadowColor");
            jsObject.registerJavaMethod(this::jsGetShadowColor, "getShadowColor");


            // The script names setGlobalCompositeOperation and getGlobalCompositeOperation map to
            // the shorter jsSetCompositeOperation and jsGetCompositeOperation handlers.
            jsObject.registerJavaMethod(this::jsSetCompositeOperation, "setGlobalCompositeOperation");
            jsObject.registerJavaMethod(this::jsGetCompositeOperation, "getGlobalCompositeOperation");

            jsObject.registerJavaMethod(this::jsSetFont, "setFont");
            jsObject.registerJavaMethod(this::jsGetFont, "getFont");
            jsObject.registerJavaMethod(this::jsSetTextAlign, "setTextAlign");
            jsObject.registerJavaMethod(this::jsGetTextAlign, "getTextAlign");
            jsObject.registerJavaMethod(this::jsSetTextBaseline, "setTextBaseline");
            jsObject.registerJavaMethod(this::jsGetTextBaseline, "getTextBaseline");
            jsObject.registerJavaMethod(this::jsSetDirection, "setDirection");
            jsObject.registerJavaMethod(this::jsGetDirection, "getDirection");

            jsObject.registerJavaMethod(this::jsClearRect, "clearRect");
            jsObject.registerJavaMethod(this::jsFillRect, "fillRect");

            jsObject.registerJavaMethod((a, b) -> { renderer.save(); }, "save");
            jsObject.registerJavaMethod((a, b) -> { renderer.restore(); }, "restore");

            //Drawing rectangles
            jsObject.registerJavaMethod(this::jsStrokeRect, "strokeRect");

            //Drawing text
            jsObject.registerJavaMethod(this::jsFillText, "fillText");
            jsObject.registerJavaMethod(this::jsStrokeText, "strokeText");

            //scale
            jsObject.registerJavaMethod(this::jsScale, "scale");

            //Paths 以下定义路径的方法
            jsObject.registerJavaMethod((a, b) -> { renderer.beginPath(); }, "beginPath");
            jsObject.registerJavaMethod((a, b) -> { renderer.closePath(); }, "closePath");

            //填充当前或已存在的路径的方法
            jsObject.registerJavaMethod((a, b) -> { renderer.fill(); }, "fill");

            jsObject.registerJavaMethod(this::jsArc, "arc");

            //path 方法
            jsObject.registerJavaMethod(this::jsMoveTo, "moveTo");
            jsObject.registerJavaMethod(this::jsLineTo, "lineTo");

            //Stroking 描边
            jsObject.registerJavaMethod((a, b) -> { renderer.stroke(); }, "stroke");

            jsObject.registerJavaMethod(this::jsSetTransform, "setTransform");
            jsObject.registerJavaMethod(this::jsTransform, "transform");
            jsObject.registerJavaMethod(this::jsTranslate, "translate");
            jsObject.registerJavaMethod(this::jsRotate, "rotate");

            jsObject.registerJavaMethod(this::jsMeasureText, "measureText");

            jsObject.registerJavaMethod(this::jsClip, "clip");

            // drawImage is the only handler that picks among three renderer calls by argument
            // count; fillText and strokeText only switch between two.
            jsObject.registerJavaMethod(this::jsDrawImage, "drawImage");
        }


        /**
         * The overload is chosen by jsArray.length(): 3 draws at (dx, dy) in natural size, 5 scales to dw×dh,
         * and 9 crops. Any other value draws nothing. Positions and sizes pass through int locals,
         * so fractional values never reach the renderer.
         */
        private void jsDrawImage(JSObject object, JSArray jsArray) {
            // A null result from ImageModule.of ends the call before any coordinates are read.
            ImageModule.Image image = ImageModule.of(jsArray.get(0));
            if (image == null) return;
            // dx and dy are read before the length is checked, so all three overloads share them.
            int dx = jsArray.getInteger(1), dy = jsArray.getInteger(2);
            if (jsArray.length() == 3) {
                renderer.drawImage(image, dx, dy);
                return;
            }
            if (jsArray.length() == 5) {
                int dw = jsArray.getInteger(3), dh = jsArray.getInteger(4);
                renderer.drawImageScaled(image, dx, dy, dw, dh);
                return;
            }
            if (jsArray.length() == 9) {
                // In the nine-argument form only indices 3 to 8 are read here; indices 1 and 2
                // were already read as dx and dy.
                int sWidth = jsArray.getInteger(3);
                int sHeight = jsArray.getInteger(4);
                int sx = jsArray.getInteger(5);
                int sy = jsArray.getInteger(6);
                int swidth = jsArray.getInteger(7);
                int sheight = jsArray.getInteger(8);
                renderer.drawImageCropped(image, dx, dy, sWidth, sHeight, sx, sy, swidth, sheight);
            }

        }

        /**
         * The single argument is forwarded as the fill rule string to renderer.clip.
         */
        private void jsClip(JSObject jsObject, JSArray jsArray) {
            renderer.clip(jsArray.getString(0));
        }

        /**
         * Only string styles are read: getString(0) is forwarded as-is, so parsing the colour is
         * left to the renderer.
         */
        private void jsSetStrokeStyle(JSObject jsObject, JSArray jsArray) {
            renderer.setStrokeStyle(jsArray.getString(0));
        }

        /**
         * Returns whatever the renderer reports as the current stroke style; the binding keeps no
         * copy of its own.
         */
        private Object jsGetStrokeStyle(JSObject jsObject, JSArray jsArray) {
            return renderer.getStrokeStyle();
        }

        private void jsSetFillStyle(JSObject jsObject, JSArray jsArray) {
            renderer.setFillStyle(jsArray.getString(0));
        }

        private Object jsGetFillStyle(JSObject jsObject, JSArray jsArray) {
            return renderer.getFillStyle();
        }

        /**
         * Numeric state setters read a double and narrow it to float, the type the renderer takes;
         * 0.1, for example, becomes the nearest float, about 0.1000000015.
         */
        private void jsSetGlobalAlpha(JSObject jsObject, JSArray jsArray) {
            renderer.setGlobalAlpha((float) jsArray.getDouble(0));
        }

        private Object jsGetGlobalAlpha(JSObject jsObject, JSArray jsArray) {
            return renderer.getGlobalAlpha();
        }

        private void jsSetLineWidth(JSObject jsObject, JSArray jsArray) {
            renderer.setLineWidth((float) jsArray.getDouble(0));
        }

        private Object jsGetLineWidth(JSObject jsObject, JSArray jsArray) {
            return renderer.getLineWidth();
        }

        /**
         * The lineCap, lineJoin, shadowColor, font, textAlign, textBaseline and direction setters
         * all forward the raw string at index 0 unchanged.
         */
        private void jsSetLineCap(JSObject jsObject, JSArray jsArray) {
            renderer.setLineCap(jsArray.getString(0));
        }

        private Object jsGetLineCap(JSObject jsObject, JSArray jsArray) {
            return renderer.getLineCap();
        }

        private void jsSetLineJoin(JSObject jsObject, JSArray jsArray) {
            renderer.setLineJoin(jsArray.getString(0));
        }

        private Object jsGetLineJoin(JSObject jsObject, JSArray jsArray) {
            return renderer.getLineJoin();
        }

        /**
         * Miter limit, dash offset, shadow offsets and shadow blur follow the same double-to-float
         * narrowing as globalAlpha.
         */
        private void jsSetMiterLimit(JSObject jsObject, JSArray jsArray) {
            renderer.setMiterLimit((float) jsArray.getDouble(0));
        }

        private Object jsGetMiterLimit(JSObject jsObject, JSArray jsArray) {
            return renderer.getMiterLimit();
        }

        private void jsSetLineDashOffset(JSObject jsObject, JSArray jsArray) {
            renderer.setLineDashOffset((float) jsArray.getDouble(0));
        }

        private Object jsGetLineDashOffset(JSObject jsObject, JSArray jsArray) {
            return renderer.getLineDashOffset();
        }

        private void jsSetShadowOffsetX(JSObject jsObject, JSArray jsArray) {
            renderer.setShadowOffsetX((float) jsArray.getDouble(0));
        }

        private Object jsGetShadowOffsetX(JSObject jsObject, JSArray jsArray) {
            return renderer.getShadowOffsetX();
        }

        private void jsSetShadowOffsetY(JSObject jsObject, JSArray jsArray) {
            renderer.setShadowOffsetY((float) jsArray.getDouble(0));
        }

        private Object jsGetShadowOffsetY(JSObject jsObject, JSArray jsArray) {
            return renderer.getShadowOffsetY();
        }

        private void jsSetShadowBlur(JSObject jsObject, JSArray jsArray) {
            renderer.setShadowBlur((float) jsArray.getDouble(0));
        }

        private Object jsGetShadowBlur(JSObject jsObject, JSArray jsArray) {
            return renderer.getShadowBlur();
        }

        private void jsSetShadowColor(JSObject jsObject, JSArray jsArray) {
            renderer.setShadowColor(jsArray.getString(0));
        }

        private Object jsGetShadowColor(JSObject jsObject, JSArray jsArray) {
            return renderer.getShadowColor();
        }

        private void jsSetFont(JSObject jsObject, JSArray jsArray) {
            renderer.setFont(jsArray.getString(0));
        }

        private Object jsGetFont(JSObject jsObject, JSArray jsArray) {
            return renderer.getFont();
        }

        private void jsSetTextAlign(JSObject jsObject, JSArray jsArray) {
            renderer.setTextAlign(jsArray.getString(0));
        }

        private Object jsGetTextAlign(JSObject jsObject, JSArray jsArray) {
            return renderer.getTextAlign();
        }

        private void jsSetTextBaseline(JSObject jsObject, JSArray jsArray) {
            renderer.setTextBaseline(jsArray.getString(0));
        }

        private Object jsGetTextBaseline(JSObject jsObject, JSArray jsArray) {
            return renderer.getTextBaseline();
        }

        private void jsSetDirection(JSObject jsObject, JSArray jsArray) {
            renderer.setDirection(jsArray.getString(0));
        }

        private Object jsGetDirection(JSObject jsObject, JSArray jsArray) {
            return renderer.getDirection();
        }

        private void jsSetCompositeOperation(JSObject jsObject, JSArray jsArray) {
            renderer.setGlobalCompositeOperation(jsArray.getString(0));
        }

        private Object jsGetCompositeOperation(JSObject jsObject, JSArray jsArray) {
            return renderer.getGlobalCompositeOperation();
        }

        /**
         * Returns the renderer's TextMetrics for the string at index 0 as the call's result.
         */
        private Object jsMeasureText(JSObject jsObject, JSArray jsArray) {
            return renderer.measureText(jsArray.getString(0));
        }

        /**
         * All four rectangle arguments are read with getInteger, so clearRect, fillRect and
         * strokeRect hand the renderer whole-number coordinates.
         */
        private void jsClearRect(JSObject jsObject, JSArray jsArray) {
            int x = jsArray.getInteger(0);
            int y = jsArray.getInteger(1);
            int width = jsArray.getInteger(2);
            int height = jsArray.getInteger(3);

            renderer.clearRect(x, y, width, height);
        }

        /**
         * Same argument layout as jsClearRect: x, y, width and height at indices 0 to 3.
         */
        private void jsFillRect(JSObject jsObject, JSArray jsArray) {
            int x = jsArray.getInteger(0);
            int y = jsArray.getInteger(1);
            int width = jsArray.getInteger(2);
            int height = jsArray.getInteger(3);

            renderer.fillRect(x, y, width, height);
        }

        private void jsStrokeRect(JSObject jsObject, JSArray jsArray) {
            int x = jsArray.getInteger(0);
            int y = jsArray.getInteger(1);
            int width = jsArray.getInteger(2);
            int height = jsArray.getInteger(3);

            renderer.strokeRect(x, y, width, height);
        }

        /**
         * A length of 4 from jsArray.length() selects the maxWidth overload. With any other value, only text, x
         * and y are used. x and y are int locals, so fractional positions are lost.
         */
        private void jsFillText(JSObject jsObject, JSArray jsArray) {
            String text = jsArray.getString(0);
            int x = jsArray.getInteger(1);
            int y = jsArray.getInteger(2);

            if (jsArray.length() == 4) {
                int maxWidth = jsArray.getInteger(3);
                renderer.fillTextWithWidth(text, x, y, maxWidth);
            } else {
                renderer.fillText(text, x, y);
            }
        }

        /**
         * Mirrors jsFillText: four arguments choose strokeTextWithWidth with index 3 as the
         * maximum width; any other count strokes at x and y only.
         */
        private void jsStrokeText(JSObject jsObject, JSArray jsArray) {
            String text = jsArray.getString(0);
            int x = jsArray.getInteger(1);
            int y = jsArray.getInteger(2);

            if (jsArray.length() == 4) {
                int maxWidth = jsArray.getInteger(3);
                renderer.strokeTextWithWidth(text, x, y, maxWidth);
            } else {
                renderer.strokeText(text, x, y);
            }
        }

        /**
         * Both factors are narrowed from double to float; index 0 scales x and index 1 scales y.
         */
        private void jsScale(JSObject jsObject, JSArray jsArray) {
            renderer.scale((float) jsArray.getDouble(0), (float) jsArray.getDouble(1));
        }

        private void jsBeginPath(JSObject jsObject, JSArray jsArray) {
            renderer.beginPath();
        }

        private void jsClosePath(JSObject jsObject, JSArray jsArray) {
            renderer.closePath();
        }

        private void jsFill(JSObject jsObject, JSArray jsArray) {
            renderer.fill();
        }

        /**
         * Centre and radius are read as integers, while the two angles arrive in radians and are
         * converted to degrees before the call: Math.PI / 2 becomes 90 and Math.PI becomes 180.
         * Only five arguments are read, so an anticlockwise flag at index 5 is not used.
         */
        private void jsArc(JSObject jsObject, JSArray jsArray) {
            int x = jsArray.getInteger(0);
            int y = jsArray.getInteger(1);
            int radius = jsArray.getInteger(2);
            float startAngle = (float) (jsArray.getDouble(3) / Math.PI * 180);
            float endAngle = (float) (jsArray.getDouble(4) / Math.PI * 180);
            renderer.arc(x, y, radius, startAngle, endAngle);
        }

        /**
         * moveTo and lineTo read both coordinates with getInteger before extending the path.
         */
        private void jsMoveTo(JSObject jsObject, JSArray jsArray) {
            int x = jsArray.getInteger(0);
            int y = jsArray.getInteger(1);

            renderer.moveTo(x, y);
        }

        private void jsLineTo(JSObject jsObject, JSArray jsArray) {
            int x = jsArray.getInteger(0);
            int y = jsArray.getInteger(1);

            renderer.lineTo(x, y);
        }

        private void jsStroke(JSObject jsObject, JSArray jsArray) {
            renderer.stroke();
        }

        /**
         * The six arguments go to the renderer in order as a, b, c, d, e, f, each narrowed to
         * float.
         */
        private void jsSetTransform(JSObject jsObject, JSArray jsArray) {
            renderer.setTransform(
                    (float) jsArray.getDouble(0),
                    (float) jsArray.getDouble(1),
                    (float) jsArray.getDouble(2),
                    (float) jsArray.getDouble(3),
                    (float) jsArray.getDouble(4),
                    (float) jsArray.getDouble(5)
            );
        }

        /**
         * Takes the same six matrix components in the same order as jsSetTransform, but forwards
         * them to renderer.transform.
         */
        private void jsTransform(JSObject jsObject, JSArray jsArray) {
            renderer.transform(
                    (float) jsArray.getDouble(0),
                    (float) jsArray.getDouble(1),
                    (float) jsArray.getDouble(2),
                    (float) jsArray.getDouble(3),
                    (float) jsArray.getDouble(4),
                    (float) jsArray.getDouble(5)
            );
        }

        /**
         * Translation offsets keep their fractions, since they are only narrowed to float, unlike
         * the integer path coordinates.
         */
        private void jsTranslate(JSObject jsObject, JSArray jsArray) {
            renderer.translate((float) jsArray.getDouble(0), (float) jsArray.getDouble(1));
        }

        /**
         * The angle is forwarded without the radians-to-degrees conversion that jsArc applies.
         */
        private void jsRotate(JSObject jsObject, JSArray jsArray) {
            renderer.rotate((float) jsArray.getDouble(0));
        }

        private void jsSave(JSObject jsObject, JSArray jsArray) {
            renderer.save();
        }

        private void jsRestore(JSObject jsObject, JSArray jsArray) {
            renderer.restore();
        }
    }
}
