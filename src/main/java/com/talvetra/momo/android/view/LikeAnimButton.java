/*
 * Draws a like icon inside the view's padded area and plays a like animation over it. Attributes
 * come first from a style reference and then from the XML attributes, so the XML values win; each
 * is applied through its setter. onMeasure computes the rectangles for the icon, the ring and the
 * center drawable, and it applies a liked state that was set before the first measure. The
 * animator is built lazily and rebuilt on the next like() or unlike() after a setter sets
 * needsRebuild. onDraw paints the ring, then the center drawable, then the current icon scaled by
 * the animated factor.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import app.config4.AppResources;
import app.ui.animation.CircleDrawable;
import app.ui.animation.SpokeLoadingDrawable;
import app.ui.animation.ElasticInterpolator;

/**
 * 点赞动画结合版本<p>
 * 具体过程参考{@link #buildLikeAnimator()}
 * <p>
 * 首先大小等满足{@link app.config4.AppResources.AttrIds#LikeAnimButton}系列属性
 */
public class LikeAnimButton extends View {

    /**是否正在进行点赞动画里面*/
    private boolean liking;

    /**普通状态drawable*/
    private Drawable normalDrawable;
    /**点赞后drawable*/
    private Drawable likedDrawable;
    /**当前绘制状态的drawable*/
    private Drawable currentDrawable;

    /**是否显示光环*/
    private boolean ringVisible = false;
    /**是否显示中心活动*/
    private boolean centerVisible = false;

    /**动画层缩放倍数*/
    private float scale = 1.0f;

    /**是否已经点赞*/
    private boolean liked = false;
    /**是否等待onMeasure点赞状态*/
    private boolean likePending = false;

    /**是否同步进行光环和中心Drawable动画的标识*/
    private boolean doRingAnimSameTime = false;

    /**点赞drawable的padding*/
    private int likeDrawablePadding = 20;

    /**动画层中环区域*/
    private Rect ringBounds;
    /**中心图标活动内环半径*/
    private float minInsideRadius = 1;
    /**中心图标活动外环半径*/
    private float maxInsideRadius = 10;

    /**中环蒙版开始颜色*/
    private int ringStartColor = 0xFF00FF00;
    /**中环蒙版结束颜色*/
    private int ringEndColor = 0xFF0000FF;

    /**中环蒙版初始内环半径*/
    private float ringInitRadius;
    /**中环蒙版最大外环半径*/
    private float ringMaxRadius;

    /**中环蒙版padding*/
    private int ringPadding = 0;

    /**普通状态大小*/
    private Rect normalBounds;
    /**点赞状态大小*/
    private Rect likedBounds;
    /**带padding的背景可填充区域*/
    private Rect paddedBounds;

    /**点赞显示的动画*/
    private CircleDrawable ringDrawable;
    /**出现的图片展开动画*/
    private SpokeLoadingDrawable centerDrawable;

    /**消失动画*/
    private Animation hideAnimation;
    /**
     * Length of the scale-down step of the like animator; the hide animation uses its own fixed
     * 200 ms instead.
     */
    private int hideDuration = 136;

    /**用于显示点赞的动画器*/
    private Animator likeAnimator;
    /**中环放大到最大半径的时间*/
    private int ringZoomDuration = 100;
    /**中心区域镂空消失时间*/
    private int ringInsideDuration = 150;
    /**中环蒙版渐变消失时间*/
    private int ringAlphaDuration = 136;

    /**
     * The duration, radius and color setters and a changed doRingAnimSameTime set this flag. Radii
     * and colors are copied into the animators when they are built, so their setters set it too.
     */
    private boolean needsRebuild = false;
    /**
     * Set true after the first onMeasure; the drawable and ring-padding setters only recompute
     * bounds once it is set, and setLiked only acts on it once it is set.
     */
    private boolean measured = false;

    public LikeAnimButton(Context context) {
        this(context, null);
    }

    public LikeAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in init with the same arguments; the two shorter ones pass null
     * attributes or a zero style attribute.
     */
    public LikeAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Four-argument View constructor, which exists only from API 21.
     */
    @TargetApi(21)
    public LikeAnimButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**是否正在进行点赞动画*/
    public static boolean isLiking(final LikeAnimButton btn) {
        return btn.liking;
    }

    /**
     * Returns the largest rectangle with the drawable's aspect ratio centered in bounds. Example
     * with bounds 100x100 and an image of 200x100: 200*100 > 100*100, so top = 100 - 100*100/200 =
     * 50, halved to 25, giving inset(0, 25) and a 100x50 box. With an image of 100x200 the else
     * branch gives -50, halved to -25, giving inset(25, 0) and a 50x100 box. A null drawable or a
     * non-positive intrinsic size returns a plain copy of bounds.
     */
    private Rect computeInsetBounds(final Rect bounds, final Drawable drawable) {
        Rect res = new Rect(bounds);
        if (drawable != null) {
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            int boundsWidth = bounds.width();
            int boundsHeight = bounds.height();
            if (imageWidth > 0 && imageHeight > 0) {
                int top;
                // The products are compared as longs so that large sizes cannot overflow int.
                if ((long) imageWidth * boundsHeight > (long) imageHeight * boundsWidth) {
                    top = (int) (boundsHeight - (float) boundsWidth * imageHeight / imageWidth);
                } else {
                    top = -(int) (boundsWidth - (float) boundsHeight * imageWidth / imageHeight);
                }
                // The spare space is halved so that each of the two opposite sides gets an equal
                // share.
                top >>= 1;
                if (top > 0) {
                    res.inset(0, top);
                } else {
                    res.inset(-top, 0);
                }
            }
        }
        return res;
    }

    /**
     * The ring and center drawables take this view as their callback, so their invalidations reach
     * invalidateDrawable. Attributes are read only when both a theme and an AttributeSet exist;
     * otherwise the field defaults stay.
     */
    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        normalBounds = new Rect();
        likedBounds = new Rect();
        paddedBounds = new Rect();
        Resources.Theme theme = null;
        if (context != null) {
            theme = context.getTheme();
        }
        ringBounds = new Rect();
        ringDrawable = new CircleDrawable(theme, attrs, defStyleAttr, defStyleRes);
        ringDrawable.setCallback(this);

        centerDrawable = new SpokeLoadingDrawable(theme, attrs, defStyleAttr, defStyleRes);
        centerDrawable.setCallback(this);
        if (theme != null && attrs != null) {
            final TypedArray ta = theme.obtainStyledAttributes(attrs, AppResources.AttrIds.LikeAnimButton, defStyleAttr, defStyleRes);
            // A style resource named in the attributes is applied first, and then the XML array is
            // applied so that its values override the style's.
            final int n = ta.getResourceId(AppResources.AttrIds.LikeAnimButton_style, -1);
            if (n != -1) {
                applyAttributes(theme.obtainStyledAttributes(n,
                        AppResources.AttrIds.LikeAnimButton));
            } else {
                applyAttributes(null);
            }
            applyAttributes(ta);
        }
    }

    /**
     * 如果有必要则建立整个动画
     */
    private void buildHideAnimation() {
        if (hideAnimation == null) {
            final Animation scaleAnim = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setInterpolator(new LinearInterpolator());
            final Animation alphaAnim = new AlphaAnimation(1, 0);
            alphaAnim.setDuration(200);
            AnimationSet asSet = new AnimationSet(true);
            asSet.addAnimation(scaleAnim);
            asSet.addAnimation(alphaAnim);
            asSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    if (getVisibility() != View.VISIBLE) {
                        setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // In same-time mode the liked icon is set when scale-up starts, so the icon is
                    // reset to normal here once the view hides.
                    if (isDoRingAnimSameTime(LikeAnimButton.this)) {
                        setCurrentDrawable(LikeAnimButton.this, getNormalDrawableOf(LikeAnimButton.this));
                    }
                    if (getVisibility() != View.GONE) {
                        setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {

                }
            });
            hideAnimation = asSet;
        }
    }

    /**
     * 构建like动画器
     */
    private void buildLikeAnimator() {
        if (likeAnimator != null && !needsRebuild) {
            return;
        }
        AnimatorSet animSet = new AnimatorSet();
        final ElasticInterpolator elasticInterpolator = this.doRingAnimSameTime ? new ElasticInterpolator(1.0, 0.5, -8.0f) : new ElasticInterpolator(1.0, 0.8, -8.0f);
        final LinearInterpolator linearInterpolator = new LinearInterpolator();
        ValueAnimator scaleDown = ValueAnimator.ofFloat(1f, 0f);
        scaleDown.addUpdateListener(scaleListener);
        scaleDown.setDuration(hideDuration);
        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (isLiking(LikeAnimButton.this)) {
                    // Toggles between the normal and liked icon while the icon is at scale 0, so
                    // the swap is hidden; unlike() clears liking, so the icon it set stays.
                    setCurrentDrawable(LikeAnimButton.this, currentDrawable == normalDrawable ? likedDrawable : normalDrawable);
                }
            }
        });

        // The radii are captured as values here, which is why the radius setters mark the animator
        // for rebuild.
        final ValueAnimator ringStartAnim = ValueAnimator.ofFloat(ringInitRadius, ringMaxRadius);
        ringStartAnim.addUpdateListener(ringListener);
        ringStartAnim.setDuration(ringZoomDuration);
        ringStartAnim.setInterpolator(linearInterpolator);

        ObjectAnimator ringCutAnim = ObjectAnimator.ofFloat(ringDrawable, CircleDrawable.INSIDE_RADIUS_PROPERTY, minInsideRadius, maxInsideRadius);
        ringCutAnim.setDuration(ringInsideDuration);
        ringCutAnim.setInterpolator(linearInterpolator);

        // The ring drawable's own animator, run from ringStartColor to ringEndColor over the zoom
        // and cut durations combined (250 ms by default).
        final Animator burstAnimator = ringDrawable.animate(ringStartColor, ringEndColor)
                .setDuration((long) ringInsideDuration + ringZoomDuration)
                .setInterpolator(linearInterpolator)
                .getAnimator();
        // Fades the ring from the alpha of ringEndColor to 0; alphaListener pushes each value into
        // the ring drawable.
        final ValueAnimator ringFadeOutAnim = ValueAnimator.ofInt(Color.alpha(ringEndColor), 0);
        ringFadeOutAnim.addUpdateListener(alphaListener);
        ringFadeOutAnim.setDuration(ringAlphaDuration);

        ValueAnimator scaleUp = ValueAnimator.ofFloat(0f, 1f);
        scaleUp.addUpdateListener(scaleListener);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(elasticInterpolator);

        Animator centerWhirlfyAnim = null;

        if (centerDrawable != null) {
            centerWhirlfyAnim = centerDrawable.getAnimator();
        }

        if (doRingAnimSameTime) {
            ringStartAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    if (getRingDrawable(LikeAnimButton.this) == null) {
                        return;
                    }
                    Object obj = animation.getAnimatedValue();
                    // Maps the current radius to a 0..1 rate and grows the stroke width from
                    // minInsideRadius to maxInsideRadius with it. Example: radii 10 to 50 at value
                    // 30 give rate 0.5, and inside radii 1 to 10 then give a stroke width of 5.5.
                    float rate = ((Float) obj - readRingInitRadius(LikeAnimButton.this)) / (readRingMaxRadius(LikeAnimButton.this) - readRingInitRadius(LikeAnimButton.this));
                    getRingDrawable(LikeAnimButton.this).setStrokeWidth((readMaxInsideRadius(LikeAnimButton.this) - readMinInsideRadius(LikeAnimButton.this)) * rate + readMinInsideRadius(LikeAnimButton.this));
                    invalidate();
                }
            });
            // In same-time mode these three durations are derived from ringInsideDuration,
            // replacing the values set above.
            ringStartAnim.setDuration(ringInsideDuration * 2L);
            burstAnimator.setDuration(ringInsideDuration);
            ringFadeOutAnim.setDuration(ringInsideDuration);
            scaleUp.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {

                }

                @Override
                public void onAnimationStart(final Animator animator) {
                    setCurrentDrawable(LikeAnimButton.this, getLikedDrawableOf(LikeAnimButton.this));
                }
            });
            animSet.playTogether(ringStartAnim, centerWhirlfyAnim, burstAnimator, scaleUp);
        } else {
            animSet.play(burstAnimator).after(scaleDown);
            animSet.play(ringStartAnim).after(scaleDown);
            animSet.play(ringCutAnim).after(ringStartAnim);
            animSet.play(centerWhirlfyAnim).after(ringStartAnim);
            animSet.play(scaleUp).after(scaleDown);
        }
        // In both modes the fade is chained after the color burst.
        animSet.play(ringFadeOutAnim).after(burstAnimator);
        likeAnimator = animSet;
        // Cleared only after a full build, so later like() calls reuse the same set until a setter
        // flags a change.
        needsRebuild = false;
    }

    /**
     * Shared by scaleDown and scaleUp; it writes the factor that onDraw applies to the current
     * icon, and it is skipped while there is no current icon.
     */
    private ValueAnimator.AnimatorUpdateListener scaleListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            if (getCurrentDrawable(LikeAnimButton.this) == null) {
                return;
            }
            Object obj = animation.getAnimatedValue();
            setScale(LikeAnimButton.this, (Float) obj);
            invalidate();
        }
    };

    /**
     * Pushes the animated radius into the ring drawable and redraws.
     */
    private ValueAnimator.AnimatorUpdateListener ringListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            if (getRingDrawable(LikeAnimButton.this) == null) {
                return;
            }
            Object obj = animation.getAnimatedValue();
            getRingDrawable(LikeAnimButton.this).setRadius((Float) obj);
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener alphaListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            if (getRingDrawable(LikeAnimButton.this) == null) {
                return;
            }
            Object obj = animation.getAnimatedValue();
            getRingDrawable(LikeAnimButton.this).setAlpha((Integer) obj);
            invalidate();
        }
    };

    /**
     * 应用参数AttributeSet
     *
     * @param a 要应用的TypedArray
     */
    private void applyAttributes(final TypedArray a) {
        if (a == null) return;
        final int N = a.getIndexCount();

        for (int i = 0; i < N; i++) {
            final int attr = a.getIndex(i);

            if (attr == AppResources.AttrIds.LikeAnimButton_minInsideRadius) {
                // Dimension attributes are read as whole pixels, so the float defaults are
                // truncated to int when passed as fallbacks.
                setMinInsideRadiu(a.getDimensionPixelOffset(attr, (int) minInsideRadius));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_maxInsideRadius) {
                setMaxInsideRadiu(a.getDimensionPixelOffset(attr, (int) maxInsideRadius));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_normalDrawable) {
                int id = a.getResourceId(attr, 0);
                // A resource id of 0 means the attribute had no usable reference, so the current
                // drawable is kept.
                if (id > 0) {
                    setNormalDrawable(getResources().getDrawable(id));
                }
            } else if (attr == AppResources.AttrIds.LikeAnimButton_likedDrawable) {
                int id = a.getResourceId(attr, 0);
                if (id > 0) {
                    setLikedDrawable(getResources().getDrawable(id));
                }
            } else if (attr == AppResources.AttrIds.LikeAnimButton_likeDrawablePadding) {
                setLikeDrawablePadding(a.getDimensionPixelOffset(attr, likeDrawablePadding));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_ringStartColor) {
                setRingStartColor(a.getColor(attr, ringStartColor));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_ringEndColor) {
                setRingEndColor(a.getColor(attr, ringEndColor));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_ringPadding) {
                setRingPadding(a.getDimensionPixelOffset(attr, ringPadding));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_ringInitRadius) {
                setRingInitRadius(a.getDimensionPixelOffset(attr, (int) ringInitRadius));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_ringMaxRadius) {
                setRingMaxRadius(a.getDimensionPixelOffset(attr, (int) ringMaxRadius));
            } else if (attr == AppResources.AttrIds.LikeAnimButton_doRingAnimSameTime) {
                setDoRingAnimSameTime(a.getBoolean(attr, doRingAnimSameTime));
            }
        }
        a.recycle();
    }

    /**
     * Applies a liked state saved by setLiked before measuring. It shows the matching icon
     * statically with the ring and center hidden, and it does nothing unless a state is pending.
     */
    private void setLikeWhenMeasure(final boolean flag) {
        if (likePending) {
            likePending = false;
            liked = flag;
            currentDrawable = liked ? likedDrawable : normalDrawable;
            ringVisible = false;
            centerVisible = false;
            invalidate();
        }
    }

    /**
     * Resets the ring to its starting radius, stroke width and color before each run, because the
     * previous run leaves it at its end values.
     */
    private void applyRingState() {
        if (ringDrawable != null) {
            ringDrawable.setBounds(ringBounds);
            ringDrawable.setStrokeWidth(minInsideRadius);
            ringDrawable.setRadius(ringInitRadius);
            ringDrawable.setColor(ringStartColor);
        }
    }

    private void restartCenterAnim() {
        if (centerDrawable != null) {
            centerDrawable.resetOffsets();
        }
    }

    /**
     * Example: a 100x100 view with zero padding and likeDrawablePadding 20 gives paddedBounds
     * (20,20,80,80). The ring box is inset only by ringPadding, and the center drawable covers the
     * whole view.
     */
    private void updateLayoutBounds() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int r = getPaddingRight();
        int b = getPaddingBottom();
        paddedBounds.set(l + likeDrawablePadding, t + likeDrawablePadding, w - r - likeDrawablePadding, h - b - likeDrawablePadding);
        ringBounds.set(ringPadding, ringPadding, w - ringPadding, h - ringPadding);
        // ringMaxRadius is 0 unless set; only a negative value is replaced by half the smaller
        // side of the ring box, for example 40 for a 120x80 box.
        if (ringMaxRadius < 0) {
            ringMaxRadius = Math.min(ringBounds.width(), ringBounds.height()) >> 1;
        }
        updateNormalBounds();
        updateLikedBounds();
        if (ringDrawable != null) {
            ringDrawable.setBounds(ringBounds);
        }
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, 0, w, h);
        }
    }

    /**
     * Unlike setLikeDrawablePadding, this recomputes all bounds at once, so it is meant for use
     * after measuring.
     */
    public void updatePadding(final int padding) {
        this.likeDrawablePadding = padding;
        updateLayoutBounds();
    }

    private void updateLikedBounds() {
        likedBounds = computeInsetBounds(paddedBounds, likedDrawable);
        if (likedDrawable != null) {
            likedDrawable.setBounds(likedBounds);
        }
    }

    private void updateNormalBounds() {
        normalBounds = computeInsetBounds(paddedBounds, normalDrawable);
        if (normalDrawable != null) {
            normalDrawable.setBounds(normalBounds);
        }
    }

    /**
     * The static accessors below let the anonymous listeners in this class read and write the
     * button's fields.
     */
    public static Drawable getCurrentDrawable(final LikeAnimButton instance) {
        return instance.currentDrawable;
    }

    public static float setScale(final LikeAnimButton instance, final float scale) {
        return instance.scale = scale;
    }

    public static Drawable setCurrentDrawable(final LikeAnimButton instance, final Drawable drawable) {
        return instance.currentDrawable = drawable;
    }

    public static Drawable getLikedDrawableOf(final LikeAnimButton btn) {
        return btn.likedDrawable;
    }

    public static Drawable getNormalDrawableOf(final LikeAnimButton btn) {
        return btn.normalDrawable;
    }

    public static CircleDrawable getRingDrawable(final LikeAnimButton button) {
        return button.ringDrawable;
    }

    public static float readRingInitRadius(final LikeAnimButton btn) {
        return btn.ringInitRadius;
    }

    /**
     * @return 获取中环蒙版初始内环半径
     */
    public float getRingInitRadius() {
        return ringInitRadius;
    }

    /**
     * @return 获取中环蒙版最大外环半径
     */
    public float getRingMaxRadius() {
        return ringMaxRadius;
    }

    /**
     * @param radius 中环蒙版最大外环半径
     */
    public void setRingMaxRadius(final float radius) {
        // The radius is copied into the animator when it is built, so the animator must be
        // rebuilt.
        needsRebuild = true;
        this.ringMaxRadius = radius;
    }

    public static float readRingMaxRadius(final LikeAnimButton button) {
        return button.ringMaxRadius;
    }

    public static float readMinInsideRadius(final LikeAnimButton btn) {
        return btn.minInsideRadius;
    }

    public static float readMaxInsideRadius(final LikeAnimButton btn) {
        return btn.maxInsideRadius;
    }

    /**
     * 中环蒙版padding
     */
    public void setRingPadding(final int padding) {
        this.ringPadding = padding;
        if (measured) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            ringBounds.set(padding, padding, w - padding, h - padding);
            if (ringMaxRadius < 0) {
                ringMaxRadius = Math.min(ringBounds.width(), ringBounds.height()) >> 1;
            }
        }
    }

    public static boolean isDoRingAnimSameTime(final LikeAnimButton btn) {
        return btn.doRingAnimSameTime;
    }

    /**
     * 是否同步进行光环和中心Drawable的动画
     */
    public void setDoRingAnimSameTime(final boolean flag) {
        // A rebuild is requested only when the mode actually changes, and a rebuild already
        // requested by another setter is kept.
        needsRebuild = needsRebuild || doRingAnimSameTime != flag;
        this.doRingAnimSameTime = flag;
    }

    public void setHideDuration(final int duration) {
        needsRebuild = true;
        this.hideDuration = duration;
    }

    /**
     * 中间点赞图的padding
     */
    public void setLikeDrawablePadding(final int padding) {
        // Only stored; it takes effect at the next onMeasure or through updatePadding.
        this.likeDrawablePadding = padding;
    }

    /**设置点赞了Drawable*/
    public void setLikedDrawable(final Drawable drawable) {
        // Shows the new drawable at once when the button is liked, and sizes it now if measuring
        // has already happened; otherwise onMeasure sizes it.
        this.likedDrawable = drawable;
        if (liked) {
            currentDrawable = likedDrawable;
        }
        if (likedDrawable != null)
            likedDrawable.setCallback(this);
        if (measured) {
            updateLikedBounds();
        }
    }

    /**中环蒙版活动内环末尾半径*/
    public void setMaxInsideRadiu(final float maxRadius) {
        needsRebuild = true;
        this.maxInsideRadius = maxRadius;
    }

    /**中环蒙版活动内环起始半径*/
    public void setMinInsideRadiu(final float minRadius) {
        needsRebuild = true;
        this.minInsideRadius = minRadius;
    }

    /**设置初始没点赞的Drawable*/
    public void setNormalDrawable(final Drawable drawable) {
        this.normalDrawable = drawable;
        if (!liked) {
            currentDrawable = normalDrawable;
        }
        if (normalDrawable != null)
            normalDrawable.setCallback(this);
        if (measured) {
            updateNormalBounds();
        }
    }

    /**中环蒙版alpha值变化时间设置*/
    public void setRingAlphaDuration(final int duration) {
        needsRebuild = true;
        this.ringAlphaDuration = duration;
    }

    /**中环蒙版结束颜色*/
    public void setRingEndColor(final int endColor) {
        needsRebuild = true;
        this.ringEndColor = endColor;
    }

    /**
     * 中环蒙版初始内环半径
     *
     * @param radius 初始内环半径
     */
    public void setRingInitRadius(final float radius) {
        needsRebuild = true;
        this.ringInitRadius = radius;
    }

    /**
     * 镂空进展时长
     */
    public void setRingInsideDuration(final int duration) {
        needsRebuild = true;
        this.ringInsideDuration = duration;
    }

    /**中环蒙版开始颜色*/
    public void setRingStartColor(final int startColor) {
        needsRebuild = true;
        this.ringStartColor = startColor;
        // Also applied to the ring at once, so the idle ring shows the new color before any
        // rebuild.
        if (ringDrawable != null) {
            ringDrawable.setColor(startColor);
        }
    }

    /**
     * 中环蒙版放大到最大半径的时长
     */
    public void setRingZoomDuration(final int duration) {
        needsRebuild = true;
        this.ringZoomDuration = duration;
    }

    /**
     * 隐藏播放点赞动画按钮的drawable
     */
    public void hide() {
        buildHideAnimation();
        if (hideAnimation != null) {
            startAnimation(hideAnimation);
        }
    }

    /**是否被点赞状态(一般是被我点赞过)*/
    public boolean isLiked() {
        return liked;
    }

    /**
     * 点赞动画，中环蒙版整个扩散放大，同时变化到指定颜色
     * 要注意哦！这个并没有改变状态，要更新状态调用{@link #setLiked(boolean, boolean)}
     * @see #setLiked(boolean, boolean)
     */
    public void like() {
        // Plays the animation without changing the liked state. The order matters: it ends any
        // running animation, rebuilds the animator if needed, shows the ring and center, resets
        // both drawables and restores full scale, and only then starts.
        liking = true;
        cancelAnimation();
        buildLikeAnimator();
        ringVisible = true;
        centerVisible = true;
        applyRingState();
        restartCenterAnim();
        scale = 1.0f;
        likeAnimator.start();
    }

    /**
     * 点赞动画，这种放大的素材图均是点赞状态，但是位置大小动画同上面{@link #like()}
     * 要注意哦！这个并没有改变状态，要更新状态调用{@link #setLiked(boolean, boolean)}
     * @see #like()
     * @see #setLiked(boolean, boolean)
     */
    public void unlike() {
        // Before the first measure the bounds are empty, so the call does nothing. The liked icon
        // is set directly here, and because liking is false the scale-down step leaves it in
        // place.
        if (!measured) {
            return;
        }
        liking = false;
        cancelAnimation();
        buildLikeAnimator();
        ringVisible = true;
        centerVisible = true;
        currentDrawable = likedDrawable;
        applyRingState();
        restartCenterAnim();
        scale = 1.0f;
        likeAnimator.start();
    }

    /**
     * 中心设置为对应点赞与否Drawable
     *
     * @param liked   是否点赞状态
     * @param animate 是否播放点赞动画
     */
    public void setLiked(final boolean liked, final boolean animate) {

        boolean notify = this.liked != liked;
        this.liked = liked;

        if (!measured) {
            likePending = true;
            return;
        }

        likePending = false;

        if (!notify) return; // not changed

        if (animate && liked) {
            like();
        } else {
            cancelAnimation();
            currentDrawable = liked ? likedDrawable : normalDrawable;
            ringVisible = false;
            centerVisible = false;
            invalidate();
        }
    }

    /**
     * 取消动画并且直接结束动画
     */
    public void cancelAnimation() {
        // Uses end rather than cancel, so a running animation jumps to its final values and its
        // end listeners run.
        if (likeAnimator != null && likeAnimator.isRunning()) {
            likeAnimator.end();
        }
    }

    public Drawable getLikedDrawable() {
        return likedDrawable;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    @Override
    public void invalidateDrawable(final Drawable drawable) {
        if (drawable != null && (drawable == normalDrawable || drawable == likedDrawable || drawable == ringDrawable || drawable == centerDrawable)) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ringVisible && ringDrawable != null) {
            ringDrawable.draw(canvas);
        }
        if (centerVisible && centerDrawable != null) {
            centerDrawable.draw(canvas);
        }
        if (currentDrawable != null) {
            canvas.save();
            canvas.scale(scale, scale, normalBounds.centerX(), normalBounds.centerY());
            currentDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateLayoutBounds();
        measured = true;
        if (liked) {
            setLikeWhenMeasure(liked);
        }
    }
}
