/*
 * Turns a WebVTT source into an mp4parser track. The constructor first builds a WebVTT sample
 * entry holding a configuration box and a source-label box. It then reads the whole source into
 * memory, decodes it as UTF-8, splits it into lines kept in a public field and walks through the
 * header lines. The superclass receives the source's toString() as the track name.
 */
package media.webvtt;

import com.coremedia.iso.Utf8;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.util.CastUtils;
import com.mp4parser.iso14496.part30.WebVTTConfigurationBox;
import com.mp4parser.iso14496.part30.WebVTTSampleEntry;
import com.mp4parser.iso14496.part30.WebVTTSourceLabelBox;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class WebVttTrack extends AbstractTrack {

    public List<Sample> samples = new ArrayList<Sample>();
    public WebVTTSampleEntry sampleEntry;

    public String[] lines;

    public WebVttTrack(DataSource webVtt) throws IOException {
        super(webVtt.toString());
        sampleEntry = new WebVTTSampleEntry();
        sampleEntry.addBox(new WebVTTConfigurationBox());
        sampleEntry.addBox(new WebVTTSourceLabelBox());

        // The whole source is mapped from offset 0 and copied into a byte array of the same size,
        // with CastUtils.l2i narrowing the long size to an int.
        ByteBuffer data = webVtt.map(0,CastUtils.l2i(webVtt.size()));
        byte[] buffer = new byte[CastUtils.l2i(webVtt.size())];
        data.get(buffer);

        // Both LF and CRLF line endings split cleanly, and String.split drops trailing empty
        // strings.
        lines = Utf8.convert(buffer).split("\\r?\\n");

        String text = "";

        int i=0;
        // The header ends at the first pair of consecutive empty lines
        while (i<lines.length)
        {
            text=text+lines[i]+"\n";

            // The header ends before the first two consecutive empty lines. For the lines WEBVTT,
            // "", "", cue, the loop stops at i=0 with text "WEBVTT\n". Without such a pair, i runs
            // to lines.length, and the i+2 bound check keeps the lookahead inside the array.
            if(i+2<lines.length && lines[i+1].isEmpty() && lines[i+2].isEmpty()) {
                break;
            }
            i++;
        }

        // Skip the empty lines that follow the header
        while (i<lines.length)
        {
            if(!lines[i].isEmpty()) {
                break;
            }
            i++;
        }
    }

    @Override
    public SampleDescriptionBox getSampleDescriptionBox() {
        return null;
    }

    @Override
    public TrackMetaData getTrackMetaData() {
        return null;
    }

    @Override
    public String getHandler() {
        return null;
    }

    @Override
    public void close() throws IOException {

    }

    @Override
    public long[] getSampleDurations() {
        return new long[0];

    }

    @Override
    public List<Sample> getSamples() {
        return null;
    }
}
