/*
 * Robolectric tests that drive the media helpers through their public calls: a player facade on a
 * small generated MP4, the VideoView widget, an in-place bitmap blur and the web page router.
 * movie() writes the clip to a temp file, and each player test opens it. waitFor() polls a
 * condition while running the main looper, so listener callbacks posted there can arrive. Each
 * test builds its own player or view, and the router test installs its own recording helper first.
 */
package media;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mm.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.talvetra.momo.util.jni.BitmapUtil;
import player.core.MediaPlayerApi;
import player.core.PlayerSdk;
import web.route.WebPageParams;
import web.route.WebRouter;

/** Media jobs: video player (B28), video view (C9), bitmap blur (C22), web route (B39). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerJobsTest {

    /** A minimal MP4 (ftyp + moov with mvhd 2000 ms and one 320x240 video track). */
    static File movie() throws Exception {
        // The header box is allocated at 108 bytes, its own size field also says 108, and the
        // values after the first 20 bytes are left at zero.
        ByteBuffer mvhd = ByteBuffer.allocate(108).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(2000).putInt(0x00010000).putShort((short) 0x0100);
        ByteBuffer tkhd = ByteBuffer.allocate(92).putInt(92).put("tkhd".getBytes()).putInt(7).putInt(0).putInt(0)
                .putInt(1).putInt(0).putInt(2000);
        // Jumping to offset 84 puts the width and height in the 92-byte box's last 8 bytes (84 + 8
        // = 92).
        tkhd.position(84);
        tkhd.putInt(320 << 16).putInt(240 << 16);
        // 16 (ftyp) + 8 (moov header) + 108 (mvhd) + 8 (trak header) + 92 (tkhd) = 232 bytes, so
        // every put below fits exactly.
        ByteBuffer out = ByteBuffer.allocate(16 + 8 + 108 + 8 + 92);
        out.putInt(16).put("ftypisom".getBytes()).putInt(0);
        // The moov size is 216 (8 + 108 + 8 + 92), and the trak size is 100 (8 + 92).
        out.putInt(8 + 108 + 8 + 92).put("moov".getBytes()).put(mvhd.array()).putInt(100).put("trak".getBytes()).put(tkhd.array());
        File f = File.createTempFile("clip", ".mp4");
        try (FileOutputStream s = new FileOutputStream(f)) {
            s.write(out.array());
        }
        return f;
    }

    /**
     * Polls at most 200 times, 10 ms apart, so about 2 s. It returns quietly on timeout, which
     * leaves the caller's next assertion to fail.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling the main looper on each turn runs callbacks posted there, such as state
            // changes.
            ShadowLooper.idleMainLooper();
        }
    }

    /** B28: the player facade prepares a file, starts (render start) and completes without looping. */
    @Test
    public void b28_playerPreparesPlaysAndCompletes() throws Exception {
        final List<Integer> states = new ArrayList<>();
        MediaPlayerApi player = PlayerSdk.createPlayer();
        player.setOnStateChangedListener(states::add);
        player.setLooping(false);
        player.openDefault(movie().getAbsolutePath());
        waitFor(() -> states.contains(MediaPlayerApi.STATE_PLAYING));
        // Exactly two states in this order: another state before playing would fail the test.
        assertEquals(List.of(MediaPlayerApi.STATE_PREPARED, MediaPlayerApi.STATE_PLAYING), states);
        assertEquals(2000, player.getDuration());
        assertTrue(player.isPlaying());
        // Moves the main looper 2100 ms ahead, past the 2000 ms duration, so completion can be
        // posted.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Integer.valueOf(MediaPlayerApi.STATE_COMPLETED), states.get(states.size() - 1));
        player.release();
    }

    /** B28 rule: a second source opened on the same player is prepared and plays. */
    @Test
    public void b28_reopenPlaysSecondSource() throws Exception {
        final List<Integer> states = new ArrayList<>();
        MediaPlayerApi player = PlayerSdk.createPlayer();
        player.setOnStateChangedListener(states::add);
        player.openDefault(movie().getAbsolutePath());
        waitFor(() -> states.contains(MediaPlayerApi.STATE_PLAYING));
        // Clearing here means the assertion below sees only the second open's states.
        states.clear();
        player.openDefault(movie().getAbsolutePath());
        waitFor(() -> states.contains(MediaPlayerApi.STATE_PLAYING));
        assertEquals(List.of(MediaPlayerApi.STATE_PREPARED, MediaPlayerApi.STATE_PLAYING), states);
        player.release();
    }

    /** B28 rule: an unreadable source reaches the error listener; an empty cache key is refused. */
    @Test
    public void b28_errorPathAndCacheKeyRule() throws Exception {
        // A one-element array, so the lambda can write to it.
        final int[] error = {0};
        MediaPlayerApi player = PlayerSdk.createPlayer();
        PlayerSdk.setSuppressErrorTips(true);
        player.setOnErrorListener((mp, what, extra, msg) -> { error[0] = what; return true; });
        player.openDefault(new File("/no/such/clip.mp4").getAbsolutePath());
        // This waits for a non-zero code, so an error reported with code 0 would not be seen.
        waitFor(() -> error[0] != 0);
        assertEquals(-10000, error[0]);
        try {
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // can't swallow it.
            PlayerSdk.getCacheController().isCacheComplete("");
            fail("empty key accepted");
        } catch (RuntimeException expected) {
        }
    }

    /** C9: VideoView plays a clip with the cover shown until frames arrive; pause stops it. */
    @Test
    public void c9_videoViewPlaysAndPauses() throws Exception {
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        view.setScaleType(25);
        view.playVideoWithFlag(movie().getAbsolutePath(), true);
        waitFor(view::isPlaying);
        assertTrue(view.isPlaying());
        assertEquals(2000, view.getDuration());
        view.pause();
        assertFalse(view.isPlaying());
        // After reset the view reports a duration of 0 again.
        view.reset();
        assertEquals(0, view.getDuration());
    }

    /** C22: the blur spreads a single bright pixel to its neighbours, in place. */
    @Test
    public void c22_blurBitmap() {
        // A 5x1 black row with one white pixel at x=2. A blur radius of 2 reaches its neighbours
        // at x=1 and x=3.
        Bitmap b = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        b.setPixel(2, 0, Color.WHITE);
        // assertSame shows the blur returns the same Bitmap it was given rather than a new one.
        assertSame(b, BitmapUtil.blurBitmap(b, 2));
        assertTrue(Color.red(b.getPixel(1, 0)) > 0);
        assertTrue(Color.red(b.getPixel(2, 0)) < 255);
    }

    /** B39 (web route): plain URLs open directly; a wrapped URL with _bid takes the params path. */
    @Test
    public void b39_webRouter() {
        final List<String> calls = new ArrayList<>();
        // The helper records each route it is asked to take, so the assertions below can check
        // which path each URL took.
        WebRouter.setOpenWebHelper(new WebRouter.WebOpenHelper() {
            @Override public void openRoutedPage(Context c, Intent i) { calls.add("routed"); }
            @Override public void openPageDirectly(Context c, Intent i, int code) { calls.add("direct " + i.getStringExtra("webview_url")); }
            @Override public void openPageWithParams(Context c, Intent i, int code) { calls.add("params " + i.getStringExtra("param_start_url")); }
            @Override public String getPageActivityName() { return "WebAct"; }
        });
        Context c = RuntimeEnvironment.getApplication();
        WebRouter.openWebPage(c, new WebPageParams.WebPageParamsBuilder().withUrl("https://m.app.example/a").build());
        // The inner URL, which carries _bid, is URL-encoded into the url query parameter of the
        // outer address.
        String wrapped = "https://www.app.example/checkurl/?url=" + java.net.URLEncoder.encode("https://m.app.example/b?_bid=9");
        WebRouter.openWebPage(c, new WebPageParams.WebPageParamsBuilder().withUrl(wrapped).build());
        // The calls are checked in order: index 0 comes from the plain URL and index 1 from the
        // wrapped one.
        assertEquals("direct https://m.app.example/a", calls.get(0));
        assertTrue(calls.get(1).startsWith("params "));
    }
}
