/*
 * Binds the jz_layout_standard_mp3_msg layout, a RelativeLayout root with twenty-seven required
 * children: image views, text views, progress and seek bars, and nested layouts. inflate produces
 * the tree and hands it to bind. bind looks up the children in a fixed order inside a labeled
 * block and either builds the immutable holder or throws, naming the first missing ID. The
 * constructor's parameter order follows that lookup order rather than the field order, so
 * constructor and bind must change together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

/**
 * ViewBinding for {@code R.layout.jz_layout_standard_mp3_msg}
 */
public final class StandardMp3MsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backTiny;

    @NonNull
    public final ImageView batteryLevel;

    @NonNull
    public final LinearLayout batteryTimeLayout;

    @NonNull
    public final ProgressBar bottomProgress;

    /**
     * A SeekBar, unlike the ProgressBar in bottomProgress, and bound to its own ID,
     * bottom_seek_progress.
     */
    @NonNull
    public final SeekBar bottomSeekProgress;

    @NonNull
    public final TextView clarity;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Bound to ll_start, while startLayout below comes from start_layout; these are two distinct
     * LinearLayouts despite similar names.
     */
    @NonNull
    public final LinearLayout startButtonLayout;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final TextView replayText;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final LinearLayout retryLayout;

    /**
     * Bound to the start ID; startIcon further down is a different ImageView, bound to iv_start.
     */
    @NonNull
    public final ImageView start;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final FrameLayout surfaceContainer;

    /**
     * Its ID is referenced through a different package than most others, yet bind checks it like
     * any other, so the layout must contain a TextView under it.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView videoCurrentTime;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView progressHolder;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView voiceProgress;


    /**
     * Parameters follow bind's lookup order: current, fullscreen, progressHolder, startIcon and
     * voiceProgress come before bottomLayout, unlike the field order. Many share a type, so
     * swapping two ImageView or TextView arguments still compiles but binds the wrong views.
     */
    private StandardMp3MsgBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ImageView back, @NonNull ImageView backTiny,
                                  @NonNull ImageView batteryLevel, @NonNull LinearLayout batteryTimeLayout,
                                  @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity,
                                  @NonNull TextView countDown, @NonNull TextView current,
                                  @NonNull ImageView fullscreen,
                                  @NonNull ImageView progressHolder,
                                  @NonNull ImageView startIcon,
                                  @NonNull ImageView voiceProgress,
                                  @NonNull LinearLayout bottomLayout,
                                  @NonNull RelativeLayout topLayout, @NonNull LinearLayout startButtonLayout,
                                  @NonNull ProgressBar loading,
                                  @NonNull ImageView poster, @NonNull TextView replayText,
                                  @NonNull TextView retryButton, @NonNull LinearLayout retryLayout,
                                  @NonNull ImageView start, @NonNull LinearLayout mStartLayout,
                                  @NonNull FrameLayout surfaceContainer,
                                  @NonNull TextView title,
                                  @NonNull TextView total, @NonNull TextView videoCurrentTime) {
        this.rootView = rootView;
        this.back = back;
        this.backTiny = backTiny;
        this.batteryLevel = batteryLevel;
        this.batteryTimeLayout = batteryTimeLayout;
        this.bottomProgress = bottomProgress;
        this.bottomSeekProgress = bottomSeekProgress;
        this.clarity = clarity;
        this.countDown = countDown;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.startButtonLayout = startButtonLayout;
        this.loading = loading;
        this.poster = poster;
        this.replayText = replayText;
        this.retryButton = retryButton;
        this.retryLayout = retryLayout;
        this.start = start;
        // The parameter named mStartLayout fills startLayout; it is the start_layout LinearLayout,
        // not the ll_start one held in startButtonLayout.
        this.startLayout = mStartLayout;
        this.surfaceContainer = surfaceContainer;
        this.title = title;
        this.total = total;
        this.videoCurrentTime = videoCurrentTime;
        // These five are assigned last although their parameters come earlier; the order has no
        // effect, since each final field is set exactly once.
        this.fullscreen = fullscreen;
        this.current = current;
        this.progressHolder = progressHolder;
        this.startIcon = startIcon;
        this.voiceProgress = voiceProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StandardMp3MsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StandardMp3MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params; addView then attaches
        // and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.jz_layout_standard_mp3_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardMp3MsgBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; on a break it still holds the missing view's ID for the
        // message after the block.
        int id;
        // Each failed lookup breaks out of this block, skipping every later lookup and the
        // constructor; the return runs only when all twenty-seven views are non-null.
        missingId:
        {
            // Example: with back and back_tiny present but battery_level absent, the third check
            // breaks with id equal to R.id.battery_level, so the exception names that resource and
            // the remaining twenty-four IDs are never looked up.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_tiny;
            ImageView backTiny = rootView.findViewById(id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.battery_level;
            ImageView batteryLevel = rootView.findViewById(id);
            if (batteryLevel == null) {
                break missingId;
            }

            id = R.id.battery_time_layout;
            LinearLayout batteryTimeLayout = rootView.findViewById(id);
            if (batteryTimeLayout == null) {
                break missingId;
            }

            id = R.id.bottom_progress;
            // Assigning findViewById's result to ProgressBar casts it; a view of the wrong class
            // under this ID throws ClassCastException here rather than being treated as missing.
            ProgressBar bottomProgress = rootView.findViewById(id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = R.id.bottom_seek_progress;
            SeekBar bottomSeekProgress = rootView.findViewById(id);
            if (bottomSeekProgress == null) {
                break missingId;
            }


            id = R.id.clarity;
            TextView clarity = rootView.findViewById(id);
            if (clarity == null) {
                break missingId;
            }

            id = R.id.count_down;
            TextView countDown = rootView.findViewById(id);
            if (countDown == null) {
                break missingId;
            }


            id = R.id.current;
            TextView current = rootView.findViewById(id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = rootView.findViewById(id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.iv_progress_holder;
            ImageView progressHolder = rootView.findViewById(id);
            if (progressHolder == null) {
                break missingId;
            }

            id = R.id.iv_start;
            ImageView startIcon = rootView.findViewById(id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.iv_voice_progress;
            ImageView voiceProgress = rootView.findViewById(id);
            if (voiceProgress == null) {
                break missingId;
            }

            // bottomLayout and topLayout are fetched after the image views, matching their place
            // in the constructor's parameter list.
            id = R.id.layout_bottom;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.ll_start;
            LinearLayout startButtonLayout = rootView.findViewById(id);
            if (startButtonLayout == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.poster;
            ImageView poster = rootView.findViewById(id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.replay_text;
            TextView replayText = rootView.findViewById(id);
            if (replayText == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            TextView retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.retry_layout;
            LinearLayout retryLayout = rootView.findViewById(id);
            if (retryLayout == null) {
                break missingId;
            }

            // This ID is referenced through a different package; if the view is missing, the
            // message still resolves the name through rootView's resources like any other.
            id = com.momo.proxy.R.id.start;
            ImageView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            // Local named mStartLayout to match the constructor parameter; it ends up in the
            // startLayout field.
            id = R.id.start_layout;
            LinearLayout mStartLayout = rootView.findViewById(id);
            if (mStartLayout == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = rootView.findViewById(id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = com.mm.rifle.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = rootView.findViewById(id);
            if (total == null) {
                break missingId;
            }

            id = R.id.video_current_time;
            TextView videoCurrentTime = rootView.findViewById(id);
            if (videoCurrentTime == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout after all lookups succeed, so a different root type
            // throws ClassCastException; argument order must match the constructor's parameter
            // list exactly.
            return new StandardMp3MsgBinding((RelativeLayout) rootView,
                    back, backTiny, batteryLevel,
                    batteryTimeLayout, bottomProgress, bottomSeekProgress,
                    clarity, countDown, current, fullscreen, progressHolder,
                    startIcon, voiceProgress, bottomLayout,
                    topLayout, startButtonLayout, loading, poster, replayText,
                    retryButton, retryLayout, start, mStartLayout, surfaceContainer,
                    title, total, videoCurrentTime);
        }
        // Runs only after a break, with id naming the missing view; an ID unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
