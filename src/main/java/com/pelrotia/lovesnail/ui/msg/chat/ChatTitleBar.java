/*
 * Title bar for the chat screen. It inflates ChatTitleBarBinding into itself and copies the
 * binding's views into public fields under role names. Every constructor calls initView, so those
 * fields are set before any setter runs. The setters forward to the views, and all of them except
 * setProgressClickListener return this so calls can be chained.
 */
package com.pelrotia.lovesnail.ui.msg.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.lovesnail.ui.msg.msglist.bean.Tag;
import com.pelrotia.lovesnail.ui.msg.msglist.view.MsgListCircleProgress;

import app.ui.binding.ChatTitleBarBinding;

public class ChatTitleBar extends FrameLayout {

    public ChatTitleBarBinding binding;

    public ImageView backButton;

    public ImageView moreButton;

    public TextView titleText;

    public MsgListCircleProgress progressView;

    public ImageView avatarView;

    public TextView subtitleText;


    public ChatTitleBar(Context context) {
        super(context);
        initView();
    }

    public ChatTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot true adds the inflated layout as a child of this FrameLayout, so no addView
        // is needed.
        binding = ChatTitleBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Field names differ from binding ids: leftImage is back, rightImage is more, leftText is
        // the title and progressText is the subtitle. Use these pairs when editing the layout.
        backButton = binding.leftImage;
        moreButton = binding.rightImage;
        titleText = binding.leftText;
        progressView = binding.freezeProgress;
        avatarView = binding.avatarImage;
        subtitleText = binding.progressText;
    }

    public ChatTitleBar setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
        return this;
    }

    public ChatTitleBar setConfirmRate(Tag tag) {
        // The ring is made visible on every call, and nothing in this class hides it again.
        progressView.setVisibility(View.VISIBLE);
        progressView.setMax(100);
        progressView.setColors("#000000", "#EEEEEE");
        // The confirm rate is taken as a fraction. For example, 0.736 times 100 gives 73.6, and
        // the int cast truncates it to 73. A rate above 1 gives a value beyond the max of 100 set
        // above. tag must be non-null.
        int current = (int) (tag.getConfirmRate() * 100);
        progressView.setCurrent(current);
        return this;
    }

    public ChatTitleBar setMoreClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
        return this;
    }

    public void setProgressClickListener(OnClickListener listener) {
        this.progressView.setOnClickListener(listener);
    }
}
