/*
 * Plays a single audio clip inside a video-player base class, with a 1x1 texture view and all
 * stock controls hidden. Taps on ivStart go to clickStart, which checks for a URL and a live
 * network, then starts or pauses according to the player state. Each state callback and each
 * progress tick while playing broadcasts LikeAudioPlayEvent with mediaTitle and the play flag over
 * EventBus. isPlayRequested keeps the last value sent, and while it is true setUp cannot rebind
 * the clip. setTotalTime must run before any paused-state display, because showPausedState unboxes
 * totalTime.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZTextureView;
import cn.jzvd.JzvdStd;

import com.tantanapp.media.ttmediaeffect.anim.AnimEffectPlayer;
import com.pelrotia.lovesnail.R;

import cn.jzvd.JZUtils;

import com.pelrotia.lovesnail.ui.like.LikeAudioPlayEvent;
import app.notice.chat.StopVideoCardEvent;
import org.greenrobot.eventbus.EventBus;
import app.resource.svga.AnimCallback;
import app.utils.DensityUtils;

public class AudioView extends JzvdStd {
    private AnimEffectPlayer animPlayer;
    private ImageView holderPlayIcon;
    private TextView timeText;
    public ImageView ivStart;
    private ConstraintLayout holderLayout;
    /**
     * Last play state broadcast by postPlayState, or restored from the view tag in setUi. While
     * true, setUp is skipped and changeUiToNormal redraws the paused look.
     */
    private Boolean isPlayRequested = false;
    /**
     * Sent in every LikeAudioPlayEvent, so listeners can tell which clip changed state.
     */
    private String mediaTitle = "";
    public Bitmap posterBitmap;
    /**
     * Kept for the connectivity lookup in isNetworkConnected.
     */
    private Context hostContext;
    /**
     * Clip length in milliseconds; stays null until setTotalTime is called.
     */
    private Long totalTime;

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_mp3;
    }

    public AudioView(Context context) {
        this(context, (AttributeSet)null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        initViews();
    }

    /**
     * Binds the child views and routes ivStart taps to clickStart. The animation is started here
     * with false as the last argument, while startPlayback makes the same call with true.
     */
    private void initViews() {
        ivStart = findViewById(R.id.iv_start);
        timeText = findViewById(R.id.tv_time);
        holderLayout = findViewById(R.id.cl_holder_play);
        ivStart.setOnClickListener(this::onStartButtonClick);
        ivStart.setImageResource(R.drawable.icon_audioview_play);
        animPlayer = (AnimEffectPlayer) findViewById(R.id.anim_audio_play);
        holderPlayIcon = findViewById(R.id.iv_holder_play);
        animPlayer.startAnim("audio_play.svga", -1, new AnimCallback() {
        }, false);
    }

    // state 5: playing
    public boolean isPlaying() {
        return (this.state == STATE_PLAYING);
    }

    public void adjustMargins() {
        MarginLayoutParams params = (MarginLayoutParams) holderLayout.getLayoutParams();
        params.leftMargin = DensityUtils.dp(10.0f);
        holderLayout.setLayoutParams(params);
        MarginLayoutParams timeParams = (MarginLayoutParams) timeText.getLayoutParams();
        timeParams.leftMargin = DensityUtils.dp(11.0f);
        timeText.setLayoutParams(timeParams);
    }

    /**
     * Returns true only if an active network exists, reports isConnected and is in state
     * CONNECTED. A missing context or no active network gives false.
     */
    private boolean isNetworkConnected() {
        Context ctx = this.hostContext;
        if (ctx == null)
            return false;
        // "connectivity" is the name behind Context.CONNECTIVITY_SERVICE.
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = (info == null) ? false : info.isConnected();
        if (info != null && connected &&
                info.getState() == NetworkInfo.State.CONNECTED)
            return true;
        return false;
    }

    /**
     * Runs when posted by dissmissControlView. It hides the top and bottom bars and shows the
     * start button, and it also hides the bottom progress bar unless the screen is SCREEN_TINY.
     */
    private void resetControls() {
        this.bottomContainer.setVisibility(View.GONE);
        this.topContainer.setVisibility(View.GONE);
        this.startButton.setVisibility(View.VISIBLE);
        if (this.screen != SCREEN_TINY)
            this.bottomProgressBar.setVisibility(View.GONE);
    }

    private void onStartButtonClick(View v) {
        clickStart();
    }

    public ImageView getIvStart() {
        return this.ivStart;
    }

    /**
     * Public entry point with the same effect as tapping ivStart.
     */
    public void onStartClick(View view) {
        clickStart();
    }

    /**
     * Restores the UI from the Boolean stored under KEY_LIKE_AUDIO_PLAY_STATUS; with no tag,
     * nothing changes. A stored false shows the paused look and sets preloading, so a later
     * onPrepared does not start playback by itself.
     */
    public void setUi(String title) {
        this.mediaTitle = title;
        Boolean cachedState = (Boolean) getTag(R.id.KEY_LIKE_AUDIO_PLAY_STATUS);
        if (cachedState != null) {
            this.isPlayRequested = cachedState;
            if (!this.isPlayRequested) {
                this.ivStart.setImageResource(R.drawable.icon_audioview_play);
                showPausedState();
                replayTextView.setVisibility(View.GONE);
                this.preloading = true;
            }
        }
    }

    /**
     * Acts only while playing: it releases the media interface, shows the play icon and full
     * duration, then resets the player. In any other state the call does nothing.
     */
    public void pauseVideo() {
        if (this.state == STATE_PLAYING) {
            Log.d("JZVD", "pauseVideo [" + hashCode() + "] ");
            this.mediaInterface.release();
            ivStart.setImageResource(R.drawable.icon_audioview_play);
            showPausedState();
            replayTextView.setVisibility(View.GONE);
            reset();
        }
    }

    /**
     * Swaps the static icon for the running animation and shows the stop icon before starting, so
     * the UI reflects the request while the source prepares.
     */
    private void startPlayback() {
        holderPlayIcon.setVisibility(View.GONE);
        animPlayer.setVisibility(View.VISIBLE);
        animPlayer.startAnim("audio_play.svga", -1, new AnimCallback() {
        }, true);
        ivStart.setImageResource(R.drawable.icon_audioview_stop);
        startVideo();
    }

    /**
     * Shows the static icon, hides the animation and writes the full duration into the time label.
     * It throws a NullPointerException if totalTime was never set.
     */
    private void showPausedState() {
        holderPlayIcon.setVisibility(View.VISIBLE);
        animPlayer.setVisibility(View.GONE);
        timeText.setText(JZUtils.stringForTime(totalTime.longValue()));
        animPlayer.startAnim("audio_play.svga", -1, new AnimCallback() {
        }, false);
    }

    /**
     * Keeps isPlayRequested and the broadcast in step; every state callback that reports play
     * status goes through here.
     */
    private void postPlayState(boolean playing) {
        this.isPlayRequested = playing;
        EventBus.getDefault().post(new LikeAudioPlayEvent(this.mediaTitle, this.isPlayRequested));
    }

    /**
     * Stores the duration for showPausedState and shows it in the time label right away.
     */
    public void setTotalTime(long durationMs) {
        this.totalTime = Long.valueOf(durationMs);
        timeText.setText(JZUtils.stringForTime(durationMs));
    }

    /**
     * Ignored while isPlayRequested is true, so a rebind with a new URL cannot interrupt the clip
     * that is playing. The title handed to the base class is always empty.
     */
    public void setUp(String url) {
        if(!isPlayRequested) {
            super.setUp(url, "");
        }
    }

    @Override
    public void setUp(String url, String title) {
        // The title is stored before the guarded call, so it changes even when the URL bind is
        // skipped.
        this.mediaTitle = title;
        setUp(url);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // After the base reset, a clip that was marked as playing is shown paused with preloading
        // set. It then waits for clickStart instead of starting when prepared.
        if (!this.isPlayRequested)
            return;
        ivStart.setImageResource(R.drawable.icon_audioview_play);
        showPausedState();
        replayTextView.setVisibility(View.GONE);
        this.preloading = true;
    }

    @Override
    public void setAllControlsVisiblity(int screen, int w, int h, int oldw, int oldh, int duration, int progress) {
        this.topContainer.setVisibility(View.GONE);
        this.bottomContainer.setVisibility(View.GONE);
        this.startButton.setVisibility(View.GONE);
        this.loadingProgressBar.setVisibility(View.GONE);
        this.posterImageView.setVisibility(View.GONE);
        this.bottomProgressBar.setVisibility(View.GONE);
        this.mRetryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Normal, error and auto-complete states all broadcast false; only onStatePlaying
        // broadcasts true.
        postPlayState(false);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        postPlayState(false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        postPlayState(false);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        postPlayState(true);
        // Broadcasts StopVideoCardEvent each time playback enters the playing state.
        EventBus.getDefault().post(new StopVideoCardEvent());
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The poster is hidden after the playing, pause and URL-change UI switches, since the 1x1
        // texture view has no frame to show in its place.
        posterImageView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUIToPreparingPlaying() {
        super.changeUIToPreparingPlaying();
    }

    @Override
    public void changeUIToPreparingChangeUrl() {
        super.changeUIToPreparingChangeUrl();
        posterImageView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        posterImageView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        posterImageView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Poster taps go to onClickUiToggle only in states 5 and 6. Other poster taps fall through to the
        // superclass.
        if (v.getId() == R.id.poster && (this.state == STATE_PLAYING || this.state == STATE_PAUSE)) {
            onClickUiToggle();
        } else if (v.getId() == R.id.fullscreen) {
            // fullscreen clicks are ignored
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void addTextureView() {
        Log.d("JZVD", "addTextureView [" + hashCode() + "] ");
        // Any previous texture view is removed first, so the container holds a single one.
        if (this.textureView != null)
            this.textureViewContainer.removeView(this.textureView);
        // Built on the application context.
        this.textureView = new JZTextureView(getContext().getApplicationContext());
        this.textureView.setSurfaceTextureListener(this.mediaInterface);
        // audio only: the texture view is kept at 1x1
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
        this.textureViewContainer.addView(this.textureView, layoutParams);
    }

    @Override
    public void onPrepared() {
        Log.i("JZVD", "onPrepared  [" + hashCode() + "] ");
        // Marks the state as prepared (4). Playback starts only when preloading is false, and clickStart() clears it
        // before acting.
        this.state = STATE_PREPARED;
        if (!this.preloading) {
            this.mediaInterface.start();
            this.preloading = false;
            onStatePlaying();
        }
    }

    @Override
    public void onProgress(int state, long time, long dur) {
        super.onProgress(state, time, dur);
        if (!this.isPlayRequested)
            return;
        // While playing, every progress update re-posts playing=true. The label shows the time
        // left: dur 60000 and time 15000 pass 45000 to JZUtils.stringForTime. When dur <= 0 the label is left as
        // it is.
        postPlayState(true);
        if (dur > 0)
            timeText.setText(JZUtils.stringForTime(dur - time));
    }

    @Override
    public void clickStart() {
        Log.i("JZVD", "onClick start [" + hashCode() + "] ");
        // Without a data source, a URL map entry or a current URL, a no_url toast is shown and the
        // state is left alone.
        if (this.jzDataSource == null || this.jzDataSource.urlsMap.isEmpty() || this.jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // When the device is offline, a toast is the only effect.
        if (!isNetworkConnected()) {
            Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing preloading lets onPrepared start playback once the source is ready, lifting the
        // hold set by setUi or changeUiToNormal.
        this.preloading = false;
        // 0/4: normal or prepared, 5: playing, 6: paused, 7: completed
        if (this.state == STATE_NORMAL || this.state == STATE_PREPARED) {
            startPlayback();
        } else if (this.state == STATE_PLAYING) {
            pauseVideo();
        } else if (this.state == STATE_PAUSE) {
            startPlayback();
        } else if (this.state == STATE_AUTO_COMPLETE) {
            startPlayback();
        }
    }

    @Override
    public void dissmissControlView() {
        // In the normal, error and auto-complete states the controls are left as they are.
        // Otherwise resetControls is queued with post, so it runs after the current UI work.
        if (this.state == STATE_NORMAL || this.state == STATE_ERROR || this.state == STATE_AUTO_COMPLETE)
            return;
        post(this::resetControls);
    }

    /**
     * Left empty, so no network-type dialog appears before playback.
     */
    @Override
    public void showWifiDialog() {

    }
}
