/*
 * Shows an avatar inside two rings and can pulse one ring together with the avatar. The inflated
 * layout supplies the avatar and both rings. Diameter, ring width and color come from attributes
 * and are kept in fields, and every layout pushes those fields into both rings, so each setter
 * stores its value before it updates the rings. startAnimation builds one AnimatorSet on first use
 * and reuses it, while cancelAnimation and hideRings stop it.
 */
package com.talvetra.momo.feedlist.widget.avatarview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.pelrotia.lovesnail.view.CircleImageView;

import app.config4.AppResources;
import app.ui.animation2.ViewAnimators;
import app.device4.DisplayUtils;

import java.util.ArrayList;

import androidx.annotation.NonNull;

public class CircleAvatarAnimView extends FrameLayout
{
  private CircleImageView avatarView;
  private RingView animRingView;
  private AnimatorSet animatorSet;
  private RingView ringView;
  private float diameter;
  private float ringWidth;
  private int ringColor;

  public CircleAvatarAnimView(Context context)
  {
    this(context, null);
  }

  public CircleAvatarAnimView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public CircleAvatarAnimView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    // The diameter attribute defaults to 0, and that makes onLayout size the rings from the view's
    // measured width.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.AttrIds.CircleAvatarAnimView);
    this.diameter = typedArray.getInteger(AppResources.AttrIds.CircleAvatarAnimView_animDiameter, 0);
    this.ringWidth = typedArray.getFloat(AppResources.AttrIds.CircleAvatarAnimView_animRingWidth, 1.0F);
    this.ringColor = typedArray.getColor(AppResources.AttrIds.CircleAvatarAnimView_animRingColor, context.getResources().getColor(AppResources.ThemeColors.defaultRingColor));
    typedArray.recycle();
    LayoutInflater.from(context).inflate(AppResources.LayoutIds.circleAvatarAnimView, this);
    this.avatarView = ((CircleImageView)findViewById(AppResources.ViewIds.imgAvatar));
    this.animRingView = ((RingView)findViewById(AppResources.ViewIds.animRing));
    this.ringView = ((RingView)findViewById(AppResources.ViewIds.ring));
  }

  /**
   * Listeners are removed before cancel so they get neither the cancel nor the end callback, and a
   * set that is not running is left alone.
   */
  public void cancelAnimation()
  {
    if ((this.animatorSet != null) && (this.animatorSet.isRunning()))
    {
      this.animatorSet.removeAllListeners();
      this.animatorSet.cancel();
    }
  }

  /**
   * Collects the helper's animators into one list, with alpha and scale for the ring and scale for
   * the avatar, then plays them together on the given set and returns it. startAnimation passes
   * only the moving ring, so the static ring is never animated.
   */
  public AnimatorSet configureAnimation(View ring, View avatar, @NonNull AnimatorSet set)
  {
    ArrayList<Animator> animators = new ArrayList<>();
    ViewAnimators.addAlphaWithRepeat(animators, ring, 100L, 1800L, null, -1, 1, new AccelerateDecelerateInterpolator(), 0.0F, 1.0F, 0.0F, 0.0F);
    ViewAnimators.addScaleWithRepeat(animators, ring, 100L, 1800L, null, -1, 1, new AccelerateDecelerateInterpolator(), 1.0F, 1.0F, 1.2F, 1.2F);
    ViewAnimators.addScaleWithRepeat(animators, avatar, 100L, 1800L, null, -1, 1, new LinearInterpolator(), 0.95F, 1.0F, 0.9F, 0.95F);
    set.playTogether(animators);
    return set;
  }

  public CircleImageView getImgAvatar()
  {
    return this.avatarView;
  }

  public void hideRings()
  {
    cancelAnimation();
    // INVISIBLE, so the rings keep their space and the avatar does not shift.
    this.animRingView.setVisibility(View.INVISIBLE);
    this.ringView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // without a configured diameter the rings follow the measured width
    this.animRingView.setDiameter(this.diameter > 0.0F ? this.diameter : DisplayUtils.dimensionToPx(getMeasuredWidth()));
    this.animRingView.setRingWidth(this.ringWidth);
    this.animRingView.setRingColor(this.ringColor);
    this.ringView.setDiameter(this.diameter > 0.0F ? this.diameter : DisplayUtils.dimensionToPx(getMeasuredWidth()));
    this.ringView.setRingWidth(this.ringWidth);
    this.ringView.setRingColor(this.ringColor);
    // The rings get their values before super lays them out, because RingView's setters only store
    // values and it reads them when drawing.
    super.onLayout(changed, left, top, right, bottom);
  }

  /**
   * The field is updated too, because onLayout reapplies the fields to both rings. requestLayout
   * and invalidate are needed because RingView's setters only assign.
   */
  public void setAnimColor(int color)
  {
    this.ringColor = color;
    this.animRingView.setRingColor(color);
    this.animRingView.requestLayout();
    this.animRingView.invalidate();
    this.ringView.setRingColor(color);
    this.ringView.requestLayout();
    this.ringView.invalidate();
  }

  /**
   * A diameter of 0 or less makes the next layout fall back to the measured width.
   */
  public void setAnimDiameter(float diameter)
  {
    this.diameter = diameter;
    this.animRingView.setDiameter(diameter);
    this.animRingView.requestLayout();
    this.animRingView.invalidate();
    this.ringView.setDiameter(diameter);
    this.ringView.requestLayout();
    this.ringView.invalidate();
  }

  public void setRingWidth(float ringWidth)
  {
    this.ringWidth = ringWidth;
    this.animRingView.setRingWidth(ringWidth);
    this.animRingView.requestLayout();
    this.animRingView.invalidate();
    this.ringView.setRingWidth(ringWidth);
    this.ringView.requestLayout();
    this.ringView.invalidate();
  }

  /**
   * Alpha is reset to 1 because a cancelled run leaves the ring at whatever alpha it had reached,
   * and hideRings may have made both rings invisible. The set is configured only when it is first
   * created, so later starts replay the same animators.
   */
  public void startAnimation()
  {
    cancelAnimation();
    this.animRingView.setAlpha(1.0F);
    this.ringView.setAlpha(1.0F);
    this.animRingView.setVisibility(View.VISIBLE);
    this.ringView.setVisibility(View.VISIBLE);
    if (this.animatorSet == null)
    {
      this.animatorSet = new AnimatorSet();
      configureAnimation(this.animRingView, this.avatarView, this.animatorSet);
    }
    this.animatorSet.start();
  }
}
