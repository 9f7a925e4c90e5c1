/*
 * An ImageView whose loading animation, read from resources, follows its visibility: showing the
 * view attaches the animation, and hiding it or detaching it from the window clears it. Every
 * constructor loads the animation, and the same animation object is reused for each show.
 */
package com.talvetra.momo.moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.config4.AppResources;

public class MLoadingView extends ImageView
{
  private Animation loadingAnimation;

  public MLoadingView(Context context)
  {
    super(context);
    initAnimation();
  }

  /**
   * This four-argument ImageView constructor exists only from API 21.
   */
  @RequiresApi(api = 21)
  public MLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAnimation();
  }

  public MLoadingView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    initAnimation();
  }

  public MLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initAnimation();
  }

  private void initAnimation()
  {
    this.loadingAnimation = AnimationUtils.loadAnimation(getContext(), AppResources.AnimIds.loadingRotate);
  }

  @Override
  public void onDetachedFromWindow()
  {
    // Clearing on detach keeps the view from holding a running animation once it has left the
    // window.
    clearAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  public void setVisibility(int visibility)
  {
    // Clearing before setting restarts the rotation fresh on each show; any other
    // visibility only stops it.
    if (visibility == View.VISIBLE)
    {
      clearAnimation();
      setAnimation(this.loadingAnimation);
    }
    else
    {
      clearAnimation();
    }
    super.setVisibility(visibility);
  }
}
