package media;

import static org.junit.Assert.*;

import android.graphics.Matrix;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.matrix.Dimensions;
import app.image.matrix.ImageMatrixCalculator;
import app.json.codec.ProtoEnumCodec;
import app.media.ui.FloatUtils;
import app.media.ui.TimeFormatUtils;
import app.proto.input.CodedInputReader;
import app.resource.svga.AnimCallback;
import com.talvetra.justice.result.SpamDetail;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import d.b.a.a.Headers;
import momo.log.LogItemFactory;
import momo.log.LogManager;
import momo.log.LogTransport;
import momo.log.LogTypes;
import mp4.cenc.SampleEncryptionEntry;
import router.base.wrapper.TypedHolder;
import router.momo.room.RoomInfo;

/** Jobs of media and small libraries through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaJobsTest {

    /** F20: stretch mode scales the container to the image from the top-left; unknown codes give null. */
    @Test
    public void f20_imageMatrix() {
        ImageMatrixCalculator calc = new ImageMatrixCalculator(new Dimensions(100, 100), new Dimensions(200, 100));
        float[] p = {100, 100};
        calc.getMatrix(1).mapPoints(p);
        assertArrayEquals(new float[]{200, 100}, p, 0.01f);
        assertNull(calc.getMatrix(12));
        assertNull(new ImageMatrixCalculator(new Dimensions(0, 0), new Dimensions(10, 10)).getMatrix(40));
    }

    /** F28: media time/float helpers. */
    @Test
    public void f28_mediaUtils() {
        assertEquals("02:05", TimeFormatUtils.formatDuration(125));
        assertEquals("01:02:05", TimeFormatUtils.formatDuration(3725));
        assertEquals("00:00", TimeFormatUtils.formatDuration(0));
        assertEquals(1.24f, FloatUtils.roundTo(1.235f, 2), 0.0001f);
    }

    /** G22: router contracts — typed holder and room defaults. */
    @Test
    public void g22_routerContracts() {
        TypedHolder<String, Integer> holder = TypedHolder.of("room-1");
        assertEquals("room-1", holder.asA());
        RoomInfo info = new RoomInfo();
        assertNull(info.getVid());
        assertEquals(0, info.getNotifyMode());
    }

    /** B39 (momo log): realtime items go out at once in one JSON batch; a failing transport keeps them pending. */
    @Test
    public void b39_momoLogBatches() throws Exception {
        final List<JSONObject> sent = new ArrayList<>();
        LogManager manager = LogManager.instance();
        manager.setTransport(new LogTransport() {
            @Override public String sendJson(JSONObject json) { sent.add(json); return "ok"; }
            @Override public boolean sendFile(java.io.File file) { return true; }
        });
        momo.log.LogItem item = LogItemFactory.create(LogTypes.TYPE_WEB);
        item.content = "page open";
        manager.log(item);
        assertEquals(1, sent.size());
        JSONObject record = sent.get(0).getJSONArray("list").getJSONObject(0);
        assertEquals("momo-web", record.getString("type"));
        assertEquals("page open", record.getString("content"));
        assertTrue(sent.get(0).has("log_t"));

        manager.setTransport(new LogTransport() {
            @Override public String sendJson(JSONObject json) throws Exception { throw new java.io.IOException("offline"); }
            @Override public boolean sendFile(java.io.File file) { return false; }
        });
        manager.log(LogItemFactory.create(LogTypes.TYPE_LIB));
        assertEquals(1, manager.pendingCount());
        manager.setTransport(null);
    }

    /** B39 (protobuf messages): Headers parses version + map entry and writes the same bytes back. */
    @Test
    public void b39_headersProtoRoundTrip() throws Exception {
        byte[] bytes = {0x08, 0x07, 0x12, 0x05, 0x0a, 0x01, 'k', 0x10, 0x05};
        Headers headers = Headers.getParser().parseFrom(bytes);
        assertEquals(bytes.length, headers.getSerializedSize());
        assertArrayEquals(bytes, headers.toByteArray());
    }

    /** B39 (mp4): CENC sample entry size = IV + 2 + 6 per subsample. */
    @Test
    public void b39_mp4SampleEncryptionSize() {
        SampleEncryptionEntry entry = new SampleEncryptionEntry();
        entry.iv = new byte[8];
        entry.subsamples = new SampleEncryptionEntry.Subsample[]{
                entry.createSubsample(1, 2), entry.createSubsample(3, 4), entry.createSubsample(5, 6)};
        assertEquals(28, entry.getSize());
    }

    /** B39 (SVGA view): a missing animation file is reported to the callback, not thrown. */
    @Test
    public void b39_svgaMissingAsset() {
        MomoSVGAImageView view = new MomoSVGAImageView(RuntimeEnvironment.getApplication());
        final String[] error = {null};
        view.startAnim("missing.svga", 1, new AnimCallback() {
            @Override public void onError(String msg) { error[0] = msg; }
        }, true);
        assertNotNull(error[0]);
        assertFalse(view.isAnimating());
    }

    /** C17 rule: SpamDetail keeps the verdict it is built with (slip: isSpam was ignored). */
    @Test
    public void c17_spamDetailKeepsVerdict() {
        assertEquals(1, new SpamDetail(true, "1", "Block").getIsSpam());
        assertEquals(0, new SpamDetail(false, "0", "None").getIsSpam());
    }

    /** F21 (proto codecs): enum wire numbers are shifted by one and sized as varints. */
    @Test
    public void f21_protoEnumCodec() throws Exception {
        TimeUnit[] units = TimeUnit.values();
        ProtoEnumCodec<TimeUnit> codec = new ProtoEnumCodec<>(units, u -> u.ordinal() * 100);
        assertEquals(units[1], codec.readValue(new CodedInputReader(new byte[]{0})));
        assertEquals(units[0], codec.readValue(new CodedInputReader(new byte[]{0x7f})));
        assertEquals(2, codec.computeSize(TimeUnit.SECONDS));
    }
}
