/*
 * Empty-list placeholder that inflates a fixed layout holding an icon and two text views into this
 * LinearLayout. It then lets callers set each view's text, color, image or visibility. The three
 * view references are looked up once, right after inflation.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.config.AppResourceIds;

/**
 * 列表为空时的效果封装view
 */
@Deprecated
public class ListEmptyView extends LinearLayout {
    private ImageView iconView;
    private TextView contentView;
    private TextView descView;
    
    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListEmptyView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this layout, so
        // findViewById below can reach them.
        inflater.inflate(AppResourceIds.LayoutResourceIds.list_empty_view, this,true);
        iconView= (ImageView) findViewById(AppResourceIds.ResId.empty_icon);
        contentView= (TextView) findViewById(AppResourceIds.ResId.empty_content);
        descView= (TextView) findViewById(AppResourceIds.ResId.empty_desc);
    }


    public void setContentStr(int strId) {
        contentView.setText(strId);
    }

    /**
     * The argument is a color resource id, which is resolved through the resources before it is
     * applied.
     */
    public void setContentTextView(int color) {
        contentView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setDescStr(int strId) {
        descView.setText(strId);
    }

    public void setDescTextView(int color) {
        descView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setIconVisibility(int visible) {
        iconView.setVisibility(visible);
    }

    public void setContentStr(String str) {
        contentView.setText(str);
    }

    public void setDescStr(String str) {
        descView.setText(str);
    }
}
