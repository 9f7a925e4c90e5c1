/*
 * Wraps a VideoView inflated from a profile-video layout together with a mute toggle icon and an
 * expandable description panel. initView looks up the child views and wires the two click
 * handlers, so it must run before any other method. Shared state is the source URL, the mute flag
 * and the expanded flag: setSource and setVolumeMute prepare playback, and playVideo starts the
 * stored source and reapplies the mute flag.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galravan.mdlog.MDLog;
import com.mm.player.VideoView;
import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;

import org.jetbrains.annotations.Nullable;

import rx.functions.Action0;

public class RoundVolumePlayer extends FrameLayout {

    public ImageView volumeIcon;
    public ImageView coverImage;
    private String source;
    private ImageView descIcon;
    private Action0 volumeClickListener;
    private RelativeLayout expandLayout;
    private TextView descText;

    /**
     * Mirrors whether the description panel is shown; only showExpand and hideExpand change it.
     */
    private boolean expanded;

    private LinearLayout iconLayout;

    private String videoDesc;
    private VideoView videoView;
    public boolean muted;

    public RoundVolumePlayer(Context context) {
        super(context);
        initView();
    }

    public RoundVolumePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundVolumePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void hideExpand() {
        expandLayout.setVisibility(GONE);
        expanded = false;
    }

    /**
     * The listener fires only when the click is about to unmute, since it is checked before the
     * flag flips; the mute state then toggles either way.
     */
    private void onVolumeClick(View view) {
        if (volumeClickListener != null && muted) {
            volumeClickListener.call();
        }
        setVolumeMute(!muted);
    }

    /**
     * Tapping the video toggles the description panel, and does nothing when there is no
     * description.
     */
    private void onDescClick(View view) {
        if (TextUtils.isEmpty(videoDesc)) {
            return;
        }
        if (expanded) {
            hideExpand();
        } else {
            showExpand();
        }
    }

    private void bindListeners() {
        volumeIcon.setOnClickListener(v -> onVolumeClick(v));
        videoView.setOnClickListener(v -> onDescClick(v));
    }

    private void showExpand() {
        expandLayout.setVisibility(VISIBLE);
        expanded = true;
    }

    public void hideIconLayout() {
        iconLayout.setVisibility(GONE);
    }

    public void initView() {
        // Inflating with this as root attaches the layout as children, so the lookups below search
        // that subtree. The lookups come before bindListeners because the listeners use volumeIcon
        // and videoView.
        View inflate = inflate(getContext(), R.layout.layout_profile_video, this);
        iconLayout = inflate.findViewById(R.id.icon_layout);
        volumeIcon = inflate.findViewById(R.id.volume);
        descIcon = inflate.findViewById(R.id.video_desc);
        expandLayout = inflate.findViewById(R.id.rl_expand);
        descText = inflate.findViewById(R.id.tv_desc);
        coverImage = inflate.findViewById(R.id.iv_video_cover);
        videoView = inflate.findViewById(R.id.video_view);
        videoView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView.setScaleType(25);
        bindListeners();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public ImageView getIvVolume() {
        return volumeIcon;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void playVideo() {
        // Returning early keeps a repeated call from restarting a video that is already playing.
        if (isPlaying()) {
            return;
        }
        MDLog.i("fjwoieowiewe0", source);
        if (!TextUtils.isEmpty(source)) {
            videoView.playVideoWithFlag(source, true);
        }
        // The mute flag is applied even when no source was set.
        videoView.setMuteMode(muted);
    }

    public void stopVideo() {
        videoView.reset();
    }

    public void releaseVideo() {
        videoView.reset();
    }

    public void setCoverUrl(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            // The image goes to the video view's own cover view rather than coverImage; an empty
            // URL leaves the previous cover in place.
            Glide.with(AppApplication.instance).load(coverUrl).into(videoView.getCoverView());
        }
    }

    public void setHasAudio(@Nullable Boolean show) {
        // A null value leaves the icon's visibility unchanged.
        if (show == null) return;
        volumeIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSource(String url) {
        // Only stored here; it takes effect at the next playVideo call.
        source = url;
    }

    public void setVideoDesc(@Nullable String desc) {
        videoDesc = desc;
        // An empty description collapses the panel; otherwise the expanded state is kept. The icon
        // shows only for a non-empty description.
        descText.setText(desc);
        if (TextUtils.isEmpty(desc)) {
            descIcon.setVisibility(GONE);
            hideExpand();
        } else {
            descIcon.setVisibility(VISIBLE);
        }
    }

    public void setVolumeClick(Action0 listener) {
        this.volumeClickListener = listener;
    }

    public void setVolumeMute(boolean mute) {
        // Updating the field, the player and the icon together keeps them in step.
        muted = mute;
        videoView.setMuteMode(mute);
        volumeIcon.setImageResource(mute ? R.drawable.icon_video_voice_disable : R.drawable.icon_video_voice_enable);
    }

}
