/*
 * Video helpers: one formats a second count as clock text, one turns a path or URL into a playable
 * URI string, and one pulls evenly spaced frames from a video file. extractFrames hands its work
 * to BackgroundTasks and delivers each decoded frame through the callback from inside that task.
 */
package app.media.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import i.s0.b.b0.c0.photo.callback.ValueCallback2;

public class MediaUtils {

    private static final String LOG_TAG = "f";
    // 一秒多少毫秒
    public static final long MILLIS_PER_SECOND = 1000;
    public static final int MAX_FRAME_COUNT = 30;
    /**
     * 30 × 1000 = 30000 ms.
     */
    public static final long MAX_DURATION_MS = 30 * MILLIS_PER_SECOND;
    public static final int PREVIEW_COLUMNS = 8;

    // 将秒数格式化为 时:分:秒
    private static String formatDuration(long duration) {
        // Zero and negative input give the short "00:00" form instead of the three-part form used
        // for other input.
        if (duration <= 0) {
            return "00:00";
        }

        int value = (int) duration;
        int minute = value / 60;
        String display;
        // Under an hour, 125 seconds gives "00:02:05". 3725 seconds takes the other branch with
        // hour 1, minute 62 % 60 = 2 and second 3725 − 3600 − 120 = 5, giving "01:02:05". At 100
        // hours or more the text is capped.
        if (minute < 60) {
            int second = value % 60;
            display = "00:" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            int hour = minute / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            minute %= 60;
            int second = (int) (duration - hour * 3600 - minute * 60);
            display = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
        return display;
    }

    private static String padTwoDigits(int digit) {
        // Only 0 to 9 get a leading zero; negative and larger values print unchanged.
        return (digit >= 0 && digit < 10) ? "0" + Integer.toString(digit) : Integer.toString(digit);
    }

    public static String toPlayableUri(String rawUrl) {
        String uri;
        if (TextUtils.isEmpty(rawUrl) || rawUrl.length() < 5) {
            uri = "";
        } else if (!rawUrl.substring(0, 4).equalsIgnoreCase("http")) {
            uri = "file://" + rawUrl;
        } else {
            uri = rawUrl;
        }
        return uri;
    }

    public static void extractFrames(final int pos,
                                     final Context context,
                                     final Uri uri,
                                     final int frames,
                                     final long startMs,
                                     final long endMs,
                                     final ValueCallback2<Bitmap, Integer> callback) {
        BackgroundTasks.execute(new BackgroundTasks.Task("", 0L, "") {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    // The source is the URI's path string, so the URI must point at a file path.
                    retriever.setDataSource(uri.getPath());

                    // frames must be at least 2, because with 1 the long division throws
                    // ArithmeticException, which lands in the catch below. Start 0, end 9000 and
                    // 10 frames give avg 1000 and stamps 0, 1000 and so on up to 9000 ms.
                    long avg = (endMs - startMs) / (frames - 1);
                    for (long i = 0; i < frames; i++) {
                        // getFrameAtTime takes microseconds, hence the × 1000; CLOSEST_SYNC
                        // returns the nearest sync frame, not the exact time.
                        long stamp = (avg * i + startMs) * 1000;
                        Bitmap frame = retriever.getFrameAtTime(stamp, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Frames that fail to decode are skipped, so the callback can run fewer
                        // than frames times; each call receives the interval avg in ms, not a
                        // frame index.
                        if (null == frame) {
                            continue;
                        }

                        callback.onResult(frame, (int) avg);

                    }
                    retriever.release();
                } catch (Throwable ex) {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Throwable ignored) {
                        }
                    }
                    // After the retriever is released, the failure goes to the default
                    // uncaught-exception handler for the current thread.
                    Thread th = Thread.currentThread();
                    Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
                    eh.uncaughtException(th, ex);
                }
            }
        });
    }
}
