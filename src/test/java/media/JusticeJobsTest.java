package media;

import static org.junit.Assert.*;

import android.util.Pair;

import com.talvetra.justice.JTEntireConfig;
import com.talvetra.justice.Justice;
import com.talvetra.justice.result.JTResultUtil;
import com.talvetra.justice.result.JusticeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import app.utils.JusticeManager;

/** On-device moderation (B38, C17, G36) through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JusticeJobsTest {
    // A 1x1 two-frame GIF.
    private static final byte[] GIF = {'G','I','F','8','9','a',1,0,1,0,(byte)0x80,0,0,(byte)0xff,(byte)0xff,(byte)0xff,0,0,0,
            '!',(byte)0xf9,4,0,10,0,0,0, ',',0,0,0,0,1,0,1,0,0, 2,2,'D',1,0,
            '!',(byte)0xf9,4,0,10,0,0,0, ',',0,0,0,0,1,0,1,0,0, 2,2,'L',1,0, ';'};

    private final String[] got = new String[2];

    private JusticeResult.OnCommonCallback common() {
        return new JusticeResult.OnCommonCallback() {
            @Override public void onCommonCallback(JusticeResult.CommonResult r) { got[0] = r.getStrResult(); }
            @Override public void onFailure(int code, String msg) { got[1] = code + msg; }
        };
    }

    /** B38/C17: a GIF is split into frames, each judged, and the verdicts merged into one result. */
    @Test
    public void c17_gifFramesJudgedAndMerged() throws Exception {
        File dir = Files.createTempDirectory("AntiPorn").toFile();
        File gif = new File(dir, "a.gif");
        Files.write(gif.toPath(), GIF);
        Justice justice = new Justice(Collections.singletonList(new Pair<>("AntiPorn", dir.getPath())));
        justice.setContext(RuntimeEnvironment.getApplication());
        justice.predictCommon(gif.getPath(), common());
        assertNull(got[1]);
        assertTrue(got[0], got[0].contains("\"spam_info\":{\"is_spam\":0"));
        assertEquals(2, got[0].split("\"errorCode\":0").length - 1 - 1);
    }

    /** C17 error path: an engine without its model folder reports a failure, not a verdict. */
    @Test
    public void c17_missingModelFails() {
        Justice justice = new Justice(Collections.singletonList(new Pair<>("AntiPorn", "/no/such/dir")));
        justice.predictCommon(android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888), common());
        assertNull(got[0]);
        assertTrue(got[1], got[1].startsWith("-1"));
    }

    /** C17 rule: a label is spam once its hits reach its threshold, unless a present label covers it. */
    @Test
    public void c17_hitsAndCoverRules() {
        JTResultUtil util = new JTResultUtil(Arrays.asList(
                new JTEntireConfig.JTLabelLogic("sexy", 2, 0, new String[0]),
                new JTEntireConfig.JTLabelLogic("art", 1, 0, new String[]{"nude"})), "t");
        String sexy = "{\"errorCode\":0,\"time\":1,\"image_info\":{\"labels\":[{\"label\":\"sexy\",\"rate\":0.7,\"level\":2}]}}";
        assertEquals(0, util.getCommonResult(Collections.singletonList(sexy), 0, true).getSpamDetailInfo().getIsSpam());
        JusticeResult.CommonResult two = util.getCommonResult(Arrays.asList(sexy, sexy), 0, true);
        assertEquals("sexy", two.getSpamDetailInfo().getLabel());
        assertEquals(2f, two.getTime(), 0f);
        String covered = "{\"errorCode\":0,\"time\":1,\"image_info\":{\"labels\":[{\"label\":\"nude\",\"rate\":0.9,\"level\":2},"
                + "{\"label\":\"art\",\"rate\":0.9,\"level\":0}]}}";
        assertEquals(0, util.getCommonResult(Collections.singletonList(covered), 0, true).getSpamDetailInfo().getIsSpam());
    }

    /** G36: without models set up the picture check answers "" and a missing config file is skipped. */
    @Test
    public void g36_predictPictureWithoutModels() {
        assertEquals("", JusticeManager.INSTANCE.predictPicture("/no/such.jpg"));
        JTEntireConfig config = new JTEntireConfig();
        config.appendConfigWithPath("/no/such/Entire.bin");
        assertEquals(6, config.videoConf.frameCount);
    }
}
