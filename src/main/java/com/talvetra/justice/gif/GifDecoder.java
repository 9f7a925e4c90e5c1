/*
 * Reads the whole file into memory, parses its header with Glide's GifHeaderParser, and steps one
 * StandardGifDecoder through every frame once. It keeps a copy of every step-th frame. The
 * constructor fills the frame list and the interval, and the getters only return them. If anything
 * throws, the list is left empty and the interval stays 0.
 */
package com.talvetra.justice.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Decodes a GIF file into at most {@link #MAX_FRAMES} evenly sampled frames (the same sampling as
 * GifFrameExtractor), and the time in seconds between two sampled frames.
 */
public final class GifDecoder {
    static final int MAX_FRAMES = 5;

    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private float frameInterval;

    public GifDecoder(String filePath, Context context) {
        try {
            byte[] data = Files.readAllBytes(new File(filePath).toPath());
            StandardGifDecoder decoder = new StandardGifDecoder(
                    new GifBitmapProvider(new BitmapPoolAdapter(), new LruArrayPool()));
            decoder.setData(new GifHeaderParser().setData(data).parseHeader(), ByteBuffer.wrap(data));
            int count = decoder.getFrameCount();
            if (count <= 0) return;
            // This is the frame count divided by MAX_FRAMES, rounded up. For 12 frames the step is
            // (12 + 4) / 5 = 3, so frames 0, 3, 6 and 9 are kept, which is 4 frames.
            int step = (count + MAX_FRAMES - 1) / MAX_FRAMES;
            int totalMs = 0;
            for (int i = 0; i < count; i++) {
                // The decoder is advanced to frame i before it is rendered. The delay of every
                // frame is summed, not only the delays of the kept frames.
                decoder.advance();
                totalMs += decoder.getDelay(i);
                Bitmap frame = decoder.getNextFrame();
                if (i % step == 0 && frame != null) {
                    frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
                }
            }
            // The whole animation's duration is spread over the kept frames. For example, 12
            // frames of 100 ms give 1200 ms, and with 4 kept frames that is 0.3 s each.
            frameInterval = frames.isEmpty() ? 0f : totalMs / 1000f / frames.size();
        } catch (Exception e) {
            frames.clear();
        }
    }

    public ArrayList<Bitmap> getFrames() {
        return frames;
    }

    public float getFrameInterval() {
        return frameInterval;
    }
}
