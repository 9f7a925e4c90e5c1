/*
 * Drives the app's PCM player and Opus encoder queue under Robolectric, turning each callback into
 * a string in one shared event list. Each test starts the work, then `await` polls that list until
 * a named event shows up, and the test checks the order and contents of what was collected. JUnit
 * makes a new instance per test, so each test starts with an empty list.
 */
package media;

import static org.junit.Assert.*;

import com.talvetra.momo.audio.IAudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.audio.player.AudioTrackPlayer;
import audio.opus.queue.OpusBufferManager;
import audio.opus.queue.RecordBufferQueue;

/** PCM player (E4) and the Opus encoder queue (B33) through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioJobsTest {
    /**
     * A copy-on-write list, so callbacks can add events while the polling loop reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private void await(String event) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about 5 seconds, and stops early once the event
        // is present.
        for (int i = 0; i < 200 && !events.contains(event); i++) Thread.sleep(25);
        // On timeout, the failure message lists every event seen so far.
        assertTrue(events.toString(), events.contains(event));
    }

    private IAudioPlayer.OnStateChangeListener listener() {
        return new IAudioPlayer.OnStateChangeListener() {
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onError() { events.add("error"); }
            @Override public void onFinish() { events.add("finish"); }
        };
    }

    /** E4: a PCM file plays to its end (past the 200-byte header); a missing file reports an error. */
    @Test
    public void e4_pcmPlaysToEnd() throws Exception {
        File pcm = File.createTempFile("voice", ".pcm");
        Files.write(pcm.toPath(), new byte[1200]);
        AudioTrackPlayer player = new AudioTrackPlayer();
        player.setAudioFile(pcm);
        player.setOnStateChangeListener(listener());
        player.start();
        await("finish");
        // Completion is reported before finish, and nothing else is reported.
        assertEquals("[complete, finish]", events.toString());
        // The reported position equals the full 1200 bytes written to the file.
        assertEquals(1200, player.getPosition());

        // The same player is reused, so the list is cleared to check the second run's events
        // alone.
        events.clear();
        player.setAudioFile(new File(pcm.getPath() + ".missing"));
        player.start();
        await("finish");
        assertEquals("[error, finish]", events.toString());
    }

    /** B33: recorded PCM is queued, encoded frame by frame after the stream header, then completed. */
    @Test
    public void b33_opusQueueEncodesAndCompletes() throws Exception {
        OpusBufferManager manager = new OpusBufferManager();
        manager.setCallback(new RecordBufferQueue.BufferCallback() {
            @Override public void onError(String key, int code) { events.add("error " + code); }
            @Override public void onEncoded(String key, byte[] result, boolean nextGroup) { events.add((nextGroup ? "header " : "frame ") + result.length); }
            @Override public void onComplete(String key) { events.add("complete " + key); }
            @Override public void onCancel(String key) { events.add("cancel " + key); }
        });
        // Two 1920-byte buffers under one key; the check below expects exactly two encoded frames
        // from them.
        manager.onRecordBuffer("rec1", new byte[1920]);
        manager.onRecordBuffer("rec1", new byte[1920]);
        manager.onRecordStop("rec1");
        await("complete rec1");
        // The first encoded result must carry nextGroup=true, which the callback labels as the
        // header.
        assertTrue(events.get(0), events.get(0).startsWith("header "));
        assertEquals(2, events.stream().filter(e -> e.startsWith("frame ")).count());
    }
}
