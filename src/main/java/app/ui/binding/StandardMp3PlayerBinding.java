/*
 * Holds the views of the jz_layout_standard_mp3 layout: a RelativeLayout root with twenty-eight
 * typed children. These are eight ImageViews, seven TextViews plus a LargerSizeTextView, five
 * LinearLayouts, two ProgressBars, a SeekBar, and one each of AnimEffectPlayer, ConstraintLayout,
 * RelativeLayout and FrameLayout. inflate creates the tree and passes it to bind, which finds each
 * child by id in field order and constructs the object only if all are present. The start and
 * title ids come from R classes in other packages, not from the app's own R.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tantanapp.media.ttmediaeffect.anim.AnimEffectPlayer;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class StandardMp3PlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimEffectPlayer animAudioPlay;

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

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final ConstraintLayout clHolderPlay;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivHolderPlay;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final LargerSizeTextView tvTime;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Only bind calls this private constructor, and only after every argument was found, so each
   * public field stays non-null for the life of the object.
   */
  private StandardMp3PlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimEffectPlayer animAudioPlay, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull ConstraintLayout clHolderPlay,
      @NonNull TextView clarity, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull ImageView ivHolderPlay, @NonNull ImageView ivStart,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout llStart, @NonNull ProgressBar loading, @NonNull ImageView poster,
      @NonNull TextView replayText, @NonNull TextView retryBtn,
      @NonNull LinearLayout retryLayout, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView title, @NonNull TextView total, @NonNull LargerSizeTextView tvTime,
      @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.animAudioPlay = animAudioPlay;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clHolderPlay = clHolderPlay;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivHolderPlay = ivHolderPlay;
    this.ivStart = ivStart;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llStart = llStart;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvTime = tvTime;
    this.videoCurrentTime = videoCurrentTime;
  }

  /**
   * Returns the root given to bind, already typed as RelativeLayout, so callers need no cast when
   * adding it to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardMp3PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are dropped until
    // it is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardMp3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the player's RelativeLayout rather than parent; the
    // parent only supplies layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.jz_layout_standard_mp3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardMp3PlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A break from any lookup jumps past the return to the throw after the block, so bind never
    // hands back a partly filled object.
    missingId: {
      id = R.id.anim_audio_play;
      // The first lookup: if the AnimEffectPlayer is absent, id still equals R.id.anim_audio_play,
      // and that name is the one reported.
      AnimEffectPlayer animAudioPlay = rootView.findViewById(id);
      if (animAudioPlay == null) {
        break missingId;
      }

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
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      // The result is cast to SeekBar on assignment, so a plain ProgressBar under
      // bottom_seek_progress throws ClassCastException here, while a SeekBar would pass for the
      // ProgressBar fields.
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.cl_holder_play;
      ConstraintLayout clHolderPlay = rootView.findViewById(id);
      if (clHolderPlay == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = rootView.findViewById(id);
      if (clarity == null) {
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

      id = R.id.iv_holder_play;
      ImageView ivHolderPlay = rootView.findViewById(id);
      if (ivHolderPlay == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      // loading is a ProgressBar here; the lookup searches only this root, so layouts that use the
      // same id name for other view types do not affect it.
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
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      // This id is taken from another package's R class, not the app's, so the view in this layout
      // must carry exactly that id or the lookup returns null and bind throws.
      id = com.momo.proxy.R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // title's id likewise comes from another package's R class rather than the app's own.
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

      id = R.id.tv_time;
      LargerSizeTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      // The last lookup; getting past it means all twenty-eight children were found.
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Many parameters share a type, so two swapped ImageView or TextView arguments would still
      // compile but wire the wrong views; keep this list in the constructor's order. The cast also
      // needs a RelativeLayout at the top of the layout.
      return new StandardMp3PlayerBinding((RelativeLayout) rootView, animAudioPlay, back, backTiny,
          batteryLevel, batteryTimeLayout, bottomProgress, bottomSeekProgress, clHolderPlay, clarity,
          current, fullscreen, ivHolderPlay, ivStart, layoutBottom, layoutTop, llStart, loading,
          poster, replayText, retryBtn, retryLayout, start, startLayout, surfaceContainer, title,
          total, tvTime, videoCurrentTime);
    }
    // With twenty-eight lookups, only the first missing id is reported; once that view is added,
    // the next run may stop at a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
