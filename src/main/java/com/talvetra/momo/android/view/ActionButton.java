/*
 * Compound button that inflates a layout holding a content view, an icon and a label into itself,
 * then forwards background, enabled, click and selected state to the content view. The layout is
 * the default action_button resource, or one the caller passes to createWithStyle. Setters hide
 * the icon or label for null or non-positive input and return this so calls can be chained.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.config.AppResourceIds;

/**
 * 页面action按钮的控件.
 */
@Deprecated
public class ActionButton extends LinearLayout{

	private int layoutRes;
	private View contentView ;
	/**
	 * Last text shown; hiding the label does not clear it, so getText keeps returning the previous
	 * value.
	 */
	private CharSequence text ;
	private View iconView ;
	private TextView textView ;
	
	public ActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);		
		layoutRes = AppResourceIds.LayoutResourceIds.action_button;
		text = "";
		this.iconView = null;
		this.textView  = null;
		this.contentView  = null;
		initView();
	}
	
	public ActionButton(Context context) {
		super(context);
		layoutRes = AppResourceIds.LayoutResourceIds.action_button;
		text = "";
		this.iconView = null;
		this.textView  = null;
		this.contentView  = null;
		initView();
	}
	
	/**
	 * Used only by createWithStyle; the given layout must contain the three ids looked up in
	 * initView, because the setters use those views without null checks.
	 */
	private ActionButton(Context context  , int layoutRes) {
		super(context);
		this.layoutRes = layoutRes;		
		text = "";
		this.iconView = null;
		this.textView  = null;
		this.contentView  = null;		
		initView();
	}
	
	
	@SuppressWarnings("deprecation")
    private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the inflated views to this layout so the findViewById calls below can find the
		// children.
		inflater.inflate(layoutRes, this ,true);
		contentView = findViewById(AppResourceIds.ResId.action_button_content);
		iconView = findViewById(AppResourceIds.ResId.action_button_icon);
		textView = (TextView) findViewById(AppResourceIds.ResId.action_button_text);
	}
	
	
	/***
	 * 创建一个button
	 */
	public static ActionButton createWithStyle(Context context , int layoutRes){
		return new ActionButton(context,layoutRes);
	}
	
	
	/**
	 * 设置显示的图片
	 */
	@SuppressWarnings("deprecation")
    public ActionButton setIcon(Drawable drawable){		
		if(drawable==null){
			iconView.setVisibility(View.GONE);
		}else {
			iconView.setVisibility(View.VISIBLE);	
			iconView.setBackgroundDrawable(drawable);
		}
		return this;		
	}
	
	/**
	 * 设置显示的图片
	 */

	public ActionButton setIconResource(int drawable){		
		// A zero or negative id counts as no icon and hides the view instead of loading a
		// resource.
		if(drawable<= 0 ){
			iconView.setVisibility(View.GONE);
		}else {
			iconView.setVisibility(View.VISIBLE);	
			iconView.setBackgroundResource(drawable);
		}
		return this;		
	}

	/**
	 * 设置显示的文字
	 */
	public ActionButton setTextResource(int res){
		if(res<=0){
			textView.setVisibility(View.GONE);
		}else{
			this.text = this.getContext().getString(res);
			textView.setVisibility(View.VISIBLE);
			textView.setText(this.text);
		}
		return this;
	}
	

	/**
	 * 设置显示的文字
	 */
	public ActionButton setText(CharSequence text){

		if(text==null){
			this.textView.setVisibility(View.GONE);
		}else{
			this.text = text;
			this.textView.setVisibility(View.VISIBLE);
			this.textView.setText(this.text);
		}
		
		return this;
	}
	
	
	/**
	 * 获取背景
	 */
	@Override
	@SuppressWarnings("deprecation")
    public Drawable getBackground(){
		return this.contentView.getBackground();
	}
	
	
	/**
	 * 获取显示的文本
	 */
	public CharSequence getText(){
		return this.text;
	}

	@Override
	@SuppressWarnings("deprecation")
    public void setBackgroundDrawable(Drawable drawable){
		// The super constructor may set a background before initView has run, while contentView is
		// still null, so in that case the layout itself takes it.
		if(contentView==null){
			super.setBackgroundDrawable(drawable);
			return;
		}
		this.contentView.setBackgroundDrawable(drawable);
	}
	@Override
	public void setEnabled(boolean enabled){
		// Only the content view changes state; this layout's own enabled flag stays as it was.
		this.contentView.setEnabled(enabled);
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener){
		if(contentView!=null){
			contentView.setOnClickListener(listener);
		}
	}
	
	/**
	 * selected status
	 */
	@Override
	public void setSelected(boolean flag){
		contentView.setSelected(flag);
	}
}
