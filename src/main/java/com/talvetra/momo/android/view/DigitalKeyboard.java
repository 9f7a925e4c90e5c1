/*
 * Numeric keypad laid out as a grid that reports each tapped key to a single listener as a key
 * code plus its character. Construction reads an optional showDot attribute, inflates the keypad
 * layout into this grid, then binds the key views and registers the keyboard as their click
 * handler. onClick turns the tapped view's id into a KeyEvent code and a string before notifying
 * the listener.
 */
package com.talvetra.momo.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.config4.AppResources;

public class DigitalKeyboard extends GridLayout implements View.OnClickListener
{
    private TextView key1;
    private TextView key2;
    private TextView key3;
    private TextView key4;
    private TextView key5;
    private TextView key6;
    private TextView key7;
    private TextView key8;
    private TextView key9;
    private TextView key0;
    private TextView keyDot;
    private ImageView keyDelete;
    /**
     * Read from attributes in init before bindViews runs; a keyboard built from code alone always
     * keeps the dot hidden.
     */
    private boolean dotVisible = false;

    public DigitalKeyboard(Context context)
    {
        super(context);
        // Passing null skips the attribute lookup, so the dot key stays hidden.
        init(null);
    }

    public DigitalKeyboard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public DigitalKeyboard(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    @TargetApi(21)
    public DigitalKeyboard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * The inflated layout must contain all twelve ids, since every lookup result is used without a
     * null check.
     */
    private void bindViews()
    {
        key1 = (TextView) findViewById(AppResources.ViewIds.key_1);
        key2 = (TextView) findViewById(AppResources.ViewIds.key_2);
        key3 = (TextView) findViewById(AppResources.ViewIds.key_3);
        key4 = (TextView) findViewById(AppResources.ViewIds.key_4);
        key5 = (TextView) findViewById(AppResources.ViewIds.key_5);
        key6 = (TextView) findViewById(AppResources.ViewIds.key_6);
        key7 = (TextView) findViewById(AppResources.ViewIds.key_7);
        key8 = (TextView) findViewById(AppResources.ViewIds.key_8);
        key9 = (TextView) findViewById(AppResources.ViewIds.key_9);
        key0 = (TextView) findViewById(AppResources.ViewIds.key_0);
        keyDot = (TextView) findViewById(AppResources.ViewIds.key_dot);
        keyDelete = (ImageView) findViewById(AppResources.ViewIds.key_delete);

        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        key0.setOnClickListener(this);
        keyDelete.setOnClickListener(this);
        // A hidden dot key gets no click listener and an empty label, so it still takes its grid
        // cell but never reports a press.
        if (dotVisible)
        {
            keyDot.setOnClickListener(this);
        } else
        {
            keyDot.setText("");
        }
    }

    private void init(AttributeSet attrs)
    {

        // With no attribute set, the default of false stays in place.
        if (attrs != null)
        {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.DigitalKeyboard);
            dotVisible = ta.getBoolean(AppResources.AttrIds.DigitalKeyboard_showDot, false);
            // The TypedArray must be recycled once the value has been read.
            ta.recycle();
        }
        // Inflating must come before bindViews because the key views only exist after this call.
        GridLayout.inflate(getContext(), AppResources.LayoutIds.digital_keyboard, this);
        bindViews();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view)
    {
        // Both defaults stay 0 and empty for a view whose id matches no key.
        int keyCode = 0;
        String value = "";
        if (view.getId() == AppResources.ViewIds.key_1)
        {
            keyCode = KeyEvent.KEYCODE_1;
            value = "1";
        } else if (view.getId() == AppResources.ViewIds.key_2)
        {
            keyCode = KeyEvent.KEYCODE_2;
            value = "2";
        } else if (view.getId() == AppResources.ViewIds.key_3)
        {
            keyCode = KeyEvent.KEYCODE_3;
            value = "3";
        } else if (view.getId() == AppResources.ViewIds.key_4)
        {
            keyCode = KeyEvent.KEYCODE_4;
            value = "4";
        } else if (view.getId() == AppResources.ViewIds.key_5)
        {
            keyCode = KeyEvent.KEYCODE_5;
            value = "5";
        } else if (view.getId() == AppResources.ViewIds.key_6)
        {
            keyCode = KeyEvent.KEYCODE_6;
            value = "6";
        } else if (view.getId() == AppResources.ViewIds.key_7)
        {
            keyCode = KeyEvent.KEYCODE_7;
            value = "7";
        } else if (view.getId() == AppResources.ViewIds.key_8)
        {
            keyCode = KeyEvent.KEYCODE_8;
            value = "8";
        } else if (view.getId() == AppResources.ViewIds.key_9)
        {
            keyCode = KeyEvent.KEYCODE_9;
            value = "9";
        } else if (view.getId() == AppResources.ViewIds.key_0)
        {
            keyCode = KeyEvent.KEYCODE_0;
            value = "0";
        } else if (view.getId() == AppResources.ViewIds.key_dot)
        {
            keyCode = KeyEvent.KEYCODE_NUMPAD_DOT;
            value = ".";
        } else if (view.getId() == AppResources.ViewIds.key_delete)
        {
            keyCode = KeyEvent.KEYCODE_DEL;
            value = "";
        }
        if (this.listener != null)
        {
            // The keyboard itself, not the tapped key view, is passed as the view argument.
            this.listener.onKeyPressed(DigitalKeyboard.this, keyCode, value);
        }
    }

    public void reset()
    {

    }

    public void clearState()
    {
    }

    /**
     * Callback for key presses; value is the digit or dot as a string, or empty for delete.
     */
    public interface TextChangeListener
    {
        void onKeyPressed(View view, int keyCode, String value);
    }

    private TextChangeListener listener;

    /**
     * Only one listener is held; setting another replaces it, and null stops notifications.
     */
    public void setOnTextChangeListener(TextChangeListener listener)
    {
        this.listener = listener;
    }

}
