/*
 * Floating channel shortcut built on the draggable magnet view: it inflates an icon-and-name
 * layout and lets the base class handle dragging and edge snapping. On a short tap it reports the
 * channel's deep link and log id to the base class's listener. Callers set the deep link, log id,
 * name and icon before the view is tapped, and until both strings are set, taps do nothing.
 */
package com.talvetra.momo.android.view.floatingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.device5.StringUtils;

import app.config4.AppResources;

public class EnFloatingView extends FloatingMagnetView {
    /**
     * Longest time in milliseconds from press to release for the touch to count as a tap.
     */
    private static final int CLICK_TIMEOUT = 150;
    private ImageView iconView;
    private TextView nameView;
    private long lastTouchTime;
    private String channelDeepLink;
    private String logId;

    public EnFloatingView(@NonNull Context context) {
        super(context, null);
        FrameLayout.inflate(context, AppResources.LayoutIds.en_floating_view, this);
        initViews();
    }

    private void initViews() {
        iconView = findViewById(AppResources.ViewIds.icon_image);
        nameView = findViewById(AppResources.ViewIds.channel_name);
    }

    @Override
    public boolean isClick() {
        // Measured from the ACTION_DOWN time recorded in onTouchEvent; Math.abs stops a clock
        // moved backwards from giving a negative interval, which would always pass the check.
        long interval = Math.abs(System.currentTimeMillis() - lastTouchTime);
        return interval < CLICK_TIMEOUT;
    }

    public void jumpToChannel() {
        if(null != listener && !StringUtils.isEmpty(channelDeepLink) && !StringUtils.isEmpty(logId)){
            listener.onChannelClick(channelDeepLink, logId);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base call runs first so dragging and snapping still happen; the tap check below then
        // uses this class's own press time.
        super.onTouchEvent(event);
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (isClick()) {
                        jumpToChannel();
                    }
                    break;
            }
        }
        return true;
    }

    public void setChannelDeepLink(String channelDeepLink) {
        this.channelDeepLink = channelDeepLink;
    }

    public void setChannelName(String name){
        nameView.setText(name);
    }

    public void setIconImage(Bitmap bitmap){
        if (bitmap != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageBitmap(bitmap);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
