package media;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.stats.log.EventLogger;
import com.pelrotia.lovesnail.AppApplication;
import com.talvetra.mwc.sdk.modules.ImageModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.canvas.Canvas2DModule;
import app.glide.GlideRequest;
import app.json.codec.EnumNameCodec;
import app.glide.GlideRequests;
import script.js.JsRuntime;

/** Media jobs, second part: Glide typed API (F13), Glide failure log (B10), script images on the canvas (E18/C21). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobs2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** F13: Glide hands out the app's typed request manager; default options reach each typed request. */
    @Test
    public void f13_glideTypedApi() {
        GlideRequests requests = (GlideRequests) Glide.with(app);
        requests.setDefaultRequestOptions(RequestOptions.skipMemoryCacheOf(true));
        GlideRequest<Bitmap> request = requests.asBitmap().centerCrop().load("https://img.example/a.png");
        assertTrue(request.isSkipMemoryCacheSet());
        assertTrue(request.isTransformationSet());
    }

    /** B10: a failed image load is reported once as a Glide error event with its url. */
    @Test
    public void b10_glideFailureLogged() throws Exception {
        FutureTarget<Bitmap> future = Glide.with(app).asBitmap().load("file:///no/such/image.png").submit();
        for (int i = 0; i < 500 && !future.isDone(); i++) Thread.sleep(10);
        assertTrue(future.isDone());
        Map<String, String> last = null;
        for (Map<String, String> e : EventLogger.sent()) if ("LoveSnail_Glide_Error".equals(e.get("event"))) last = e;
        assertNotNull(last);
        assertEquals("file:///no/such/image.png", last.get("url"));
    }

    /** E18/C21: a script Image drawn on the 2D context reaches the renderer (slip: the JS object was cast to the Java image). */
    @Test
    public void e18_drawImageFromScript() {
        JsRuntime runtime = new JsRuntime();
        new ImageModule().onCreate(runtime);
        new Canvas2DModule().onCreate(runtime);
        Object out = runtime.executeScript("var c = new NativeCanvasRenderingContext2D(10, 10); var img = new Image(4, 3);"
                + "c.drawImage(img, 1, 1); c.drawImage(img, 0, 0, 2, 2, 5, 5, 2, 2); 'drawn'", "t.js");
        assertEquals("drawn", out);
        // The crop is drawn alone: the image keeps its whole 150-wide bitmap for later draws.
        assertEquals(150, ImageModule.of(runtime.executeScript("img", "t.js")).getBitmap().getWidth());
    }

    /** F21 rule: enum names parse inside a list, an unknown name gives the first constant (slip: EnumNameCodec and JsonCodec called each other without end). */
    @Test
    public void f21_enumNamesInList() throws Exception {
        EnumNameCodec<TimeUnit> codec = new EnumNameCodec<>(new String[]{"ns", "us"}, new TimeUnit[]{TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS});
        assertEquals(Arrays.asList(TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS),
                codec.getListCodec().parseStreamWithFilter(new ByteArrayInputStream("[\"us\",\"x\"]".getBytes()), "", null));
    }
}
