/*
 * Switch that passes its own check-change callback to an optional AiCheckedListener and can
 * suppress that callback for one programmatic change. Each constructor registers the button as its
 * own OnCheckedChangeListener. setCheckedSilently clears notifyEnabled, and onCheckedChanged skips
 * the listener while that flag is false, then restores it.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class AIMomoSwitchButton extends MomoSwitchButton implements CompoundButton.OnCheckedChangeListener
{

    public AIMomoSwitchButton(Context context)
    {
        super(context);
        registerListener();
    }

    public AIMomoSwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        registerListener();
    }
    public AIMomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        registerListener();
    }
    public AIMomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerListener();
    }
    public interface AiCheckedListener
    {
        void onChecked(CompoundButton buttonView, boolean isChecked);
    }

    /**
     * One-shot gate: true lets the next change reach aiListener, and onCheckedChanged sets it back
     * to true after every callback.
     */
    private boolean notifyEnabled = true;
    private void registerListener()
    {
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(notifyEnabled &&aiListener!=null)
        {

            aiListener.onChecked(buttonView,isChecked);
        }
        notifyEnabled = true;
    }

    private AiCheckedListener aiListener;
    public void setAiOnCheckedChangeListener(AiCheckedListener listener)
    {
        this.aiListener = listener;
    }

    public void setCheckedSilently(boolean checked, boolean notify)
    {
        this.notifyEnabled = notify;
        // CompoundButton only fires a callback when the state really changes, so an unchanged
        // value restores the flag here; otherwise it would swallow the next real change.
        if(isChecked() == checked)
        {
            notifyEnabled = true;
        }
        setChecked(checked);
    }


}
