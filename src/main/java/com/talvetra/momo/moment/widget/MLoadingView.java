package com.talvetra.momo.moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.config4.AppResources;

/**
 * Image that plays the loading rotation whenever it is made visible.
 */
public class MLoadingView extends ImageView
{
  private Animation loadingAnimation;

  public MLoadingView(Context paramContext)
  {
    super(paramContext);
    initAnimation();
  }

  @RequiresApi(api = 21)
  public MLoadingView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
    initAnimation();
  }

  public MLoadingView(Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initAnimation();
  }

  public MLoadingView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initAnimation();
  }

  private void initAnimation()
  {
    this.loadingAnimation = AnimationUtils.loadAnimation(getContext(), AppResources.AnimIds.loadingRotate);
  }

  @Override
  public void onDetachedFromWindow()
  {
    // The animation is stopped when the view leaves the window.
    clearAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  public void setVisibility(int paramInt)
  {
    // 0 is VISIBLE. Clearing before setting restarts the rotation fresh on each show; any other
    // visibility only stops it.
    if (paramInt == 0)
    {
      clearAnimation();
      setAnimation(this.loadingAnimation);
    }
    else
    {
      clearAnimation();
    }
    super.setVisibility(paramInt);
  }
}
