/*
 * Builds a custom bar by inflating a layout into this LinearLayout and keeping its button
 * container, custom-view container, title and subtitle. Adding or removing items shows or hides
 * the matching container, and title texts set visibility by whether they are blank. initViews runs
 * in both constructors before any other call, since every later method uses the views it looks up.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.config.AppResourceIds;

/**
 * 非系统ActionBar，带按钮和标题。
 */
@Deprecated
public class PopupActionBar extends LinearLayout {
	
    private static final int ACTION_LAYOUT_RES = AppResourceIds.LayoutResourceIds.popup_action_bar;
    
    private LinearLayout actionButtonContainer = null;
    private LinearLayout customViewContainer  = null;
    private TextView titleView = null;
    private TextView subTitleView = null;
    /**
     * Holds the text last passed to setTitleText, which getTitleText returns; it stays empty until
     * a title is set.
     */
    private CharSequence titleText = "";

    
    public PopupActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PopupActionBar(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below can find them.
        inflater.inflate(ACTION_LAYOUT_RES, this, true);
        this.actionButtonContainer = (LinearLayout) findViewById(AppResourceIds.ResId.action_button_container);
        this.customViewContainer = (LinearLayout) findViewById(AppResourceIds.ResId.custom_view_container);
        this.titleView = (TextView) findViewById(AppResourceIds.ResId.title);
        this.subTitleView = (TextView) findViewById(AppResourceIds.ResId.subtitle);
    }

    
    public void addActionButton(ActionButton actionButton, OnClickListener onClickListener) 
    {
    	if (actionButton == null){
    		return;
    	}
    	// Index 0 puts the newest button ahead of all earlier ones.
    	addActionButtonAt(actionButton, onClickListener, 0);
    }
    
    public void addActionButtonAt(ActionButton actionButton, OnClickListener onClickListener, int index) 
    {
    	if (actionButton == null){
    		return;
    	}
        // A null listener leaves any listener already on the button in place.
        if (onClickListener != null) {
            // set action buttons
            actionButton.setOnClickListener(onClickListener);
        }
        this.actionButtonContainer.setVisibility(View.VISIBLE);
        // Every button gets weight 1, so the container's spare space is split evenly among them.
        LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
        actionButtonContainer.addView(actionButton,index, lap);
    }
    
    public void addCustomView(View view)
    {
    	if (view == null){
    		return;
    	}
    	customViewContainer.addView(view);
    	// Nothing in this class hides this container again.
    	customViewContainer.setVisibility(View.VISIBLE);
    }
    
    public void removeActionButton(ActionButton actionButton) {
        this.actionButtonContainer.removeView(actionButton);
        // Hides the container once the last button is gone; removing a button that was never added
        // still runs this check.
        if(actionButtonContainer.getChildCount() == 0) {
            this.actionButtonContainer.setVisibility(View.GONE);
        }
    }

    
    public CharSequence getTitleText()
    {
    	return this.titleText;
    }

    
    public void setSubTitleText(CharSequence subTitle) {
    	this.subTitleView.setText(subTitle);
    	// Whitespace-only text counts as blank, so "  " hides the subtitle and frees its space.
    	if (subTitle.toString().trim().length() > 0){
    		subTitleView.setVisibility(View.VISIBLE);
    	}else{
    		subTitleView.setVisibility(View.GONE);
    	}
    }

    public void setTitleViewOnClickListener(OnClickListener onClickListener) 
    {
    	titleView.setOnClickListener(onClickListener);
    }

    public void setTitleText(CharSequence title)
    {
    	this.titleText = title;
    	titleView.setText(title);
    	if (title.toString().trim().length() > 0){
    		titleView.setVisibility(View.VISIBLE);
    	}else{
    		// Unlike the subtitle, a blank title stays INVISIBLE and keeps its space.
    		titleView.setVisibility(View.INVISIBLE);
    	}
    }
    
    public void setTitleText(int title) {
    	setTitleText(getResources().getString(title));
    }
    
}
