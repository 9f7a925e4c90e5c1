package media;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.talvetra.mwc.sdk.modules.ImageModule;
import com.talvetra.momo.likematch.widget.RippleViewStroke;

import app.canvas.Canvas2DModule;
import app.canvas.Canvas2dContext;
import app.canvas.CanvasFactory;
import app.device5.context.AppContext;
import app.ripple.animation.RippleAnimations;
import app.ripple.animation.WaveInterpolator;
import script.js.JsRuntime;

/** Script engine, JS canvas and image (E18, C21, B39 script engine) and ripple animations (G21). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptCanvasTest {
    private final JsRuntime runtime = new JsRuntime();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /** E18/B39: a script draws through the native 2D context; its properties read back. */
    @Test
    public void e18_scriptDrawsOnCanvas() {
        new Canvas2DModule().onCreate(runtime);
        Object style = runtime.executeScript("var c = new NativeCanvasRenderingContext2D(10, 10);"
                + "c.fillStyle = '#ff0000'; c.lineWidth = 3; c.fillRect(0, 0, 5, 5); c.fillStyle + ' ' + c.lineWidth", "t.js");
        assertEquals("#ff0000 3", style);
    }

    /** E18 rule: only "2d" contexts; fillRect paints its pixels; an arc from 0 to PI runs through the bottom. */
    @Test
    public void e18_fillRectAndArcSweep() {
        assertNull(new CanvasFactory(30, 30).getContext("webgl"));
        Canvas2dContext ctx = new CanvasFactory(30, 30).getContext("2D");
        ctx.setFillStyle("#ff0000");
        ctx.fillRect(0, 0, 5, 5);
        ctx.setStrokeStyle("#0000ff");
        ctx.setLineWidth(3);
        ctx.beginPath();
        ctx.arc(15, 15, 10, 0, (float) Math.PI);
        ctx.stroke();
        Bitmap b = ctx.getBitmap();
        assertEquals(Color.RED, b.getPixel(2, 2));
        assertEquals(Color.BLUE, b.getPixel(15, 25));
        assertEquals(0, Color.alpha(b.getPixel(15, 5)));
    }

    /** E18 rule: globalAlpha scales fills and goes back to 1; a full arc fills as a disc; fill rules and a given clip path hold; text takes the set font size. */
    @Test
    public void e18_alphaPathsAndFontSize() {
        Canvas2dContext ctx = new CanvasFactory(200, 60).getContext("2d");
        ctx.setFillStyle("#ff0000");
        ctx.setGlobalAlpha(0.5f);
        ctx.fillRect(0, 0, 4, 4);
        assertEquals(127, Color.alpha(ctx.getBitmap().getPixel(2, 2)));
        ctx.setGlobalAlpha(1f);
        ctx.fillRect(4, 0, 4, 4);
        assertEquals(255, Color.alpha(ctx.getBitmap().getPixel(6, 2)));

        ctx.beginPath();
        ctx.arc(20, 30, 10, 0, (float) (2 * Math.PI));
        ctx.fill();
        assertEquals(Color.RED, ctx.getBitmap().getPixel(20, 30));

        ctx.beginPath();
        ctx.rect(40, 0, 30, 30);
        ctx.rect(50, 10, 10, 10);
        ctx.fill("evenodd");
        assertEquals(Color.RED, ctx.getBitmap().getPixel(45, 5));
        assertEquals(0, Color.alpha(ctx.getBitmap().getPixel(55, 15)));

        ctx.save();
        ctx.beginPath();
        android.graphics.Path given = new android.graphics.Path();
        given.addRect(80, 0, 90, 10, android.graphics.Path.Direction.CW);
        ctx.clipPath(given, "nonzero");
        ctx.fillRect(75, 0, 30, 30);
        ctx.restore();
        assertEquals(Color.RED, ctx.getBitmap().getPixel(85, 5));
        assertEquals(0, Color.alpha(ctx.getBitmap().getPixel(95, 20)));

        float small = ctx.measureText("MMMM").width;
        ctx.setFont("40px sans-serif");
        assertTrue(ctx.measureText("MMMM").width > 3 * small);
        Canvas2dContext text = new CanvasFactory(200, 60).getContext("2d");
        text.setFont("40px sans-serif");
        text.strokeText("MMMM", 0, 50);
        boolean farRight = false;
        for (int y = 0; y < 60; y++) farRight |= Color.alpha(text.getBitmap().getPixel(100, y)) != 0;
        assertTrue(farRight);
    }

    /** C21: a script Image with a source that can't be loaded fires onerror and keeps its src. */
    @Test
    public void c21_imageErrorHandler() {
        new ImageModule().onCreate(runtime);
        Object out = runtime.executeScript("var log = []; var img = new Image(4, 3);"
                + "img.onerror = function () { log.push('error'); };"
                + "img.addEventListener('error', function () { log.push('listener'); });"
                + "img.src = 'file:///none.png'; log.join(',') + ' ' + img.src + ' ' + img.width", "t.js");
        assertEquals("error,listener file:///none.png 4", out);
    }

    /** C21: an onload handler assigned after a failed load is not called. */
    @Test
    public void c21_noOnloadAfterFailedLoad() {
        new ImageModule().onCreate(runtime);
        Object out = runtime.executeScript("var log = []; var img = new Image(4, 3); img.src = 'file:///none.png';"
                + "img.onload = function () { log.push('load'); }; log.join(',')", "t.js");
        assertEquals("", out);
    }

    /** G21: the ripple takes its colours from resources; the wave rises to 1 at a third, then falls to 0. */
    @Test
    public void g21_rippleColoursAndWave() {
        RippleViewStroke v = RippleAnimations.createStrokeRipple(RuntimeEnvironment.getApplication(),
                android.R.color.holo_red_dark, android.R.color.holo_blue_dark, 4);
        assertEquals(RuntimeEnvironment.getApplication().getColor(android.R.color.holo_red_dark), v.innerPaint.getColor());
        WaveInterpolator w = new WaveInterpolator();
        assertEquals(0f, w.getInterpolation(0f), 0.01f);
        assertEquals(1f, w.getInterpolation(1f / 3), 0.01f);
        assertEquals(0f, w.getInterpolation(0.999f), 0.01f);
    }
}
