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

import h.b.v_2;

import app.like.PlayStateEvent;
import app.notice.chat.AudioPlayEvent;
import app.resource.svga.AnimCallback;
import app.utils.DensityUtils;

/**
 * Audio-only player built on JzvdStd. isPlayRequested mirrors the last state sent in a
 * PlayStateEvent, and several methods skip work based on it.
 */
public class AudioView extends JzvdStd {
    private AnimEffectPlayer animPlayer;
    private ImageView holderPlayIcon;
    private TextView timeText;
    public ImageView ivStart;
    private ConstraintLayout holderLayout;
    private Boolean isPlayRequested = false;
    private String mediaTitle = "";
    public Bitmap posterBitmap;
    private Context hostContext;
    private Long totalTime;

    @Override
    public int getLayoutId() {
        // initViews looks up its views in this layout, so every ID used there must exist in it.
        return R.layout.jz_layout_standard_mp3;
    }

    public AudioView(Context context) {
        this(context, (AttributeSet)null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for isNetworkConnected, which returns false when this is null.
        hostContext = context;
        initViews();
    }

    private void initViews() {
        ivStart = findViewById(R.id.iv_start);
        timeText = findViewById(R.id.tv_time);
        holderLayout = findViewById(R.id.cl_holder_play);
        ivStart.setOnClickListener(this::onStartButtonClick);
        ivStart.setImageResource(R.drawable.icon_audioview_play);
        animPlayer = (AnimEffectPlayer) findViewById(R.id.anim_audio_play);
        holderPlayIcon = findViewById(R.id.iv_holder_play);
        // The same asset is loaded again in startPlayback and showPausedState. Those calls differ
        // only in the last argument, true while playing and false otherwise.
        animPlayer.a("audio_play.svga", -1, new AnimCallback() {
        }, false);
    }

    // state 5: playing
    public boolean isPlaying() {
        return (this.a == 5);
    }

    public void adjustMargins() {
        MarginLayoutParams params = (MarginLayoutParams) holderLayout.getLayoutParams();
        // Margins are given in dp and converted to pixels for the current density.
        params.leftMargin = DensityUtils.dp2px(10.0f);
        holderLayout.setLayoutParams(params);
        MarginLayoutParams timeParams = (MarginLayoutParams) timeText.getLayoutParams();
        timeParams.leftMargin = DensityUtils.dp2px(11.0f);
        timeText.setLayoutParams(timeParams);
    }

    private boolean isNetworkConnected() {
        Context ctx = this.hostContext;
        if (ctx == null)
            return false;
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = (info == null) ? false : info.isConnected();
        // Connected only when there is an active network, it reports isConnected, and its state is
        // CONNECTED.
        if (info != null && connected &&
                info.getState() == NetworkInfo.State.CONNECTED)
            return true;
        return false;
    }

    private void resetControls() {
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.s.setVisibility(8);
        this.r.setVisibility(8);
        this.l.setVisibility(0);
        if (this.b != 2)
            this.g2.setVisibility(8);
    }

    private void onStartButtonClick(View v) {
        i();
    }

    public ImageView getIvStart() {
        return this.ivStart;
    }

    public void onStartClick(View view) {
        i();
    }

    public void setUi(String title) {
        this.mediaTitle = title;
        // Restores the play state cached on the view tag. With no tag the current state is kept,
        // and only a cached false resets the UI to paused. showPausedState unboxes totalTime, so
        // setTotalTime must run before this.
        Boolean cachedState = (Boolean) getTag(R.id.KEY_LIKE_AUDIO_PLAY_STATUS);
        if (cachedState != null) {
            this.isPlayRequested = cachedState;
            if (!this.isPlayRequested) {
                this.ivStart.setImageResource(R.drawable.icon_audioview_play);
                showPausedState();
                o2.setVisibility(8);
                this.u = true;
            }
        }
    }

    public void pauseVideo() {
        // Acts only in state 5 (playing). In any other state the call does nothing.
        if (this.a == 5) {
            Log.d("JZVD", "pauseVideo [" + hashCode() + "] ");
            this.g.release();
            ivStart.setImageResource(R.drawable.icon_audioview_play);
            showPausedState();
            o2.setVisibility(View.GONE);
            t();
        }
    }

    private void startPlayback() {
        holderPlayIcon.setVisibility(View.GONE);
        animPlayer.setVisibility(View.VISIBLE);
        animPlayer.a("audio_play.svga", -1, new AnimCallback() {
        }, true);
        ivStart.setImageResource(R.drawable.icon_audioview_stop);
        c0();
    }

    private void showPausedState() {
        holderPlayIcon.setVisibility(View.VISIBLE);
        animPlayer.setVisibility(View.GONE);
        timeText.setText(v_2.q(totalTime.longValue()));
        animPlayer.a("audio_play.svga", -1, new AnimCallback() {
        }, false);
    }

    private void postPlayState(boolean playing) {
        this.isPlayRequested = playing;
        // Every change of play state is broadcast with the current title.
        x.d.a.c.f().q(new PlayStateEvent(this.mediaTitle, this.isPlayRequested));
    }

    public void setTotalTime(long durationMs) {
        this.totalTime = Long.valueOf(durationMs);
        timeText.setText(v_2.q(durationMs));
    }

    public void setUp(String url) {
        // Ignored while a play request is active, so a playing view is not set up again. This
        // calls super.R directly, because R here delegates back to setUp and would recurse.
        if(!isPlayRequested) {
            super.R(url, "");
        }
    }

    @Override
    public void R(String url, String title) {
        // The title is kept for PlayStateEvent, but setUp passes an empty title to the player.
        this.mediaTitle = title;
        setUp(url);
    }

    @Override
    public void l0() {
        super.l0();
        // When play was requested, the UI returns to the paused look after the superclass
        // handling.
        if (!this.isPlayRequested)
            return;
        ivStart.setImageResource(R.drawable.icon_audioview_play);
        showPausedState();
        o2.setVisibility(View.GONE);
        this.u = true;
    }

    @Override
    public void M0(int screen, int w, int h, int oldw, int oldh, int duration, int progress) {
        // Hides all these controls whatever the arguments are.
        this.r.setVisibility(8);
        this.s.setVisibility(8);
        this.l.setVisibility(8);
        this.h2.setVisibility(8);
        this.j2.setVisibility(8);
        this.g2.setVisibility(8);
        this.s2.setVisibility(8);
    }

    @Override
    public void C() {
        super.C();
        postPlayState(false);
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public void A() {
        super.A();
        postPlayState(false);
    }

    @Override
    public void D() {
        super.D();
        postPlayState(false);
    }

    @Override
    public void E() {
        super.E();
        // Only this callback reports playing=true and also posts AudioPlayEvent. C, A and D report
        // false.
        postPlayState(true);
        x.d.a.c.f().q(new AudioPlayEvent());
    }

    @Override
    public void p0() {
        super.p0();
        j2.setVisibility(View.GONE);
    }

    @Override
    public void m0() {
        super.m0();
    }

    @Override
    public void n0() {
        super.n0();
    }

    @Override
    public void o0() {
        super.o0();
        j2.setVisibility(View.GONE);
    }

    @Override
    public void s0() {
        super.s0();
    }

    @Override
    public void q0() {
        super.q0();
        j2.setVisibility(View.GONE);
    }

    @Override
    public void r0() {
        super.r0();
        j2.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Poster taps go to K0 only in states 5 and 6. Other poster taps fall through to the
        // superclass.
        if (v.getId() == R.id.poster && (this.a == 5 || this.a == 6)) {
            K0();
        } else if (v.getId() == R.id.fullscreen) {
            // fullscreen clicks are ignored
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void a() {
        Log.d("JZVD", "addTextureView [" + hashCode() + "] ");
        // The previous texture view is removed first, so only one is ever attached.
        if (this.t != null)
            this.q.removeView(this.t);
        this.t = new JZTextureView(getContext().getApplicationContext());
        this.t.setSurfaceTextureListener(this.g);
        // audio only: the texture view is kept at 1x1
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
        this.q.addView(this.t, layoutParams);
    }

    @Override
    public void w() {
        Log.i("JZVD", "onPrepared  [" + hashCode() + "] ");
        // Marks the state as prepared (4). Playback starts only when u is false, and i() clears u
        // before acting.
        this.a = 4;
        if (!this.u) {
            this.g.start();
            this.u = false;
            E();
        }
    }

    @Override
    public void x(int state, long time, long dur) {
        super.x(state, time, dur);
        if (!this.isPlayRequested)
            return;
        // While playing, every progress update re-posts playing=true. The label shows the time
        // left: dur 60000 and time 15000 pass 45000 to v_2.q. When dur <= 0 the label is left as
        // it is.
        postPlayState(true);
        if (dur > 0)
            timeText.setText(v_2.q(dur - time));
    }

    @Override
    public void i() {
        Log.i("JZVD", "onClick start [" + hashCode() + "] ");
        // A missing or empty URL, or no network, stops here with a toast and leaves the state
        // unchanged.
        if (this.c_3 == null || this.c_3.b.isEmpty() || this.c_3.d() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isNetworkConnected()) {
            Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        this.u = false;
        // 0/4: normal or prepared, 5: playing, 6: paused, 7: completed
        if (this.a == 0 || this.a == 4) {
            startPlayback();
        } else if (this.a == 5) {
            pauseVideo();
        } else if (this.a == 6) {
            startPlayback();
        } else if (this.a == 7) {
            startPlayback();
        }
    }

    @Override
    public void A0() {
        // Nothing is posted in states 0, 8 and 7. In other states resetControls runs after the
        // current message.
        if (this.a == 0 || this.a == 8 || this.a == 7)
            return;
        post(this::resetControls);
    }

    @Override
    public void X() {

    }
}
