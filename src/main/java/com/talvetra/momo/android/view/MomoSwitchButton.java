/*
 * A CompoundButton that draws a rounded track and a thumb whose horizontal offset, sliderX, stays
 * between minSliderX and maxSliderX. onMeasure grows the view to the switch size plus padding, and
 * updateLayout then builds the track and thumb rectangles and snaps sliderX to the end for the
 * current checked state. onTouchEvent sends each gesture through a small touchState machine (NONE,
 * SLIDER, DRAGGING). On release the switch either toggles through setChecked, which animates
 * sliderX with a ValueAnimator, or animates back to its current end. draw() shifts the thumb
 * rectangle and ripple by sliderX before onDraw paints the position-blended track, the ripple,
 * then the thumb and its text.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import androidx.core.view.MotionEventCompat;

import base.core.ui.widget.R;
import app.ui.animation.ElasticInterpolator;
import base.core.ui.widget.effect.RippleEffectDrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类似于iOS开关按钮的自定义开关按钮.
 */
public class MomoSwitchButton extends CompoundButton {

    /** 仿iOS开关 */
    public static final int SWITCH_TYPE_IPHONE = 0;
    /** 自定义开关 */
    public static final int SWITCH_TYPE_CUSTOM = 1;

    /*
     * 未触摸的状态.
     */
    private static final int TOUCH_STATE_NONE = 0;

    /*
     * 手指的位置在Track滑动杆范围内 
     */
    private static final int TOUCH_STATE_SLIDER = 1;

    /*
     *  滚动的最小距离.
     */
    private static final int MIN_SCROLL_DX = 6;

    /*
     * 触发滚动的最小时间.
     */
    private static final int TOUCH_SCROLL_MIN_DT = 80;

    /*
     * 设置每次Slider移动像素的微调量.
     */
    private static final int UNIT_DRAW_DX = 2;

    /*
     * 滚动Slider滑动杆的状态
     */
    private static final int TOUCH_STATE_DRAGGING = 2;

    /**
     * Marks int fields and parameters that hold a SWITCH_TYPE_ constant. With SOURCE retention it
     * is dropped at compile time, so nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchTypeDef {
    }

    /** 
     * 监听Slider移动范围的接口类.
     */
    public static interface SlideListener {
        /**
         * Called from setSliderX with the clamped offset after every change, both while a finger
         * drags and on each animation frame.
         */
        public void onSliderMove(float sliderX);

        /**
         * Called when the slide animator ends or is cancelled, never when a finger drag ends
         * without an animation.
         */
        public void onSlideEnd();

        /**
         * Called only when the slide animator starts, not when a finger drag begins.
         */
        public void onSlideStart();
    }

    /*
     * 手指触摸的状态.
     */
    private int touchState = TOUCH_STATE_NONE;

    /*
     * 倍数滑块宽度比率.
     */
    private float sliderWidthScale = 1.0f;

    /*
     * 是否可以滑动游标.
     */
    private boolean canSlide = true;

    /*
     * 切换按钮的风格.
     */
    private @SwitchTypeDef int switchType = SWITCH_TYPE_CUSTOM;

    /*
     * Slider和边界的留白.
     */
    private int sliderPadding = 10;

    /*
     * 关的背景颜色
     */
    private int startColor = 0xffffffff;

    /*
     * 开的背景颜色.
     */
    private int endColor = 0xff0000ff;

    /*
     * 未选中时滑块的颜色.
     */
    private int uncheckedTrackColor = 0xff888888;

    /*
     * 选中时滑块的颜色.
     */
    private int checkedTrackColor = 0xffffff00;


    /*
     * 滑块动画持续时间.
     */
    private int duration = 600;

    /*
     * 判断是否终点和起点的中间百分比.
     */
    private float minChangeDistanceScale = 0.5f;

    /*
     *  单击事件的坐标.
     */
    private float touchDownX = 0;

    /*
     * 按下的时间.
     */
    private long pressTime = 0;

    /*
     * 滑块上示例文本.
     */
    private String sliderText = null;

    /*
     *  游标文字尺寸.
     */
    private float sliderTextSize = 10;

    /*
    * 游标文字颜色
    */
    private int sliderTextColor = 0xffffffff;

    /*
     * 游标文字被选中时的颜色.
     */
    private int sliderTextSelectedColor = 0xffffffff;

    /** 是否执行按钮的音效. */
    private boolean playSoundEnabled = true;

    // drawable

    private RippleEffectDrawable sliderDrawable;

    // measures and states

    private int switchWidth;
    /**
     * switchWidth and switchHeight start as the configured size and are rewritten by updateLayout
     * to the size that fits the measured view.
     */
    private int switchHeight;
    /**
     * Base thumb side in pixels, set in updateLayout; the drawn thumb width is this times
     * sliderWidthScale.
     */
    private int sliderWidth;
    /**
     * Thumb offset range: 0 is the unchecked end and maxSliderX is the checked end, both measured
     * from the thumb's rest position in sliderRect.
     */
    private float minSliderX;
    private float maxSliderX;
    /**
     * Current thumb offset, added to sliderRect's left and right in draw(); every change goes
     * through setSliderX, which clamps it.
     */
    private float sliderX;

    private boolean pressed = false;
    /**
     * While true, invalidateDrawable passes ripple redraws to the superclass, because each
     * animation frame already invalidates through setSliderX.
     */
    private boolean animating = false; // 正在进行动画

    /**
     * One Paint is shared by track, thumb and text, so colour, shadow and text size carry over
     * between draw calls unless reset.
     */
    private Paint paint;
    private RectF bounds;
    /**
     * trackRect is the track shape; sliderRect is the thumb at offset 0; drawRect is sliderRect
     * shifted by sliderX, rebuilt in each draw().
     */
    private RectF trackRect;
    private RectF sliderRect;
    private RectF drawRect;


    private SlideListener mSlideListener;

    /**
     * Created lazily by animateSlider, which reads duration and the interpolator only at creation,
     * so later setDuration or setInterpolator calls do not reach an existing animator.
     */
    private ValueAnimator mAnimator;
    private Interpolator mInterpolator;


    public MomoSwitchButton(Context context) {
        this(context, null);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs initAttributes after the superclass constructor, so the style and XML values overwrite
     * the field defaults.
     */
    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle, 0);
    }

    /**
     * The four-argument CompoundButton constructor exists only from API 21, hence the TargetApi
     * mark.
     */
    @TargetApi(21)
    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    //touch

    private void onTouchDown(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        // isTouchOnSlider always returns true, so whenever sliding is enabled every down enters
        // the SLIDER state.
        if (canSlide && isTouchOnSlider(eventX, eventY)) {
            touchState = TOUCH_STATE_SLIDER;
            // Stored in slider space (see touchToSliderX) so later moves can be compared and
            // passed straight to setSliderX.
            touchDownX = touchToSliderX(eventX);
            setClickable(false);
        }
        // Recorded even when sliding is off; onTouchMove uses it to ignore moves in the first 80
        // ms.
        pressTime = System.currentTimeMillis();
    }

    private void onTouchMove(MotionEvent event) {
        if (!canSlide) {
            return;
        }
        float eventX = touchToSliderX(event.getX());

        switch (touchState) {
            case TOUCH_STATE_SLIDER:
                long pressedTime = System.currentTimeMillis() - pressTime;
                // Moves within TOUCH_SCROLL_MIN_DT ms of the down are ignored, so a quick tap with
                // small jitter still counts as a tap on release.
                if (pressedTime < TOUCH_SCROLL_MIN_DT) {
                    return;
                }

                // This compares the distance moved in slider space, so a drag starts once the
                // finger has moved at least MIN_SCROLL_DX (6 px) from where it went down.
                if (Math.abs(eventX - touchDownX) >= MIN_SCROLL_DX) {
                    touchState = TOUCH_STATE_DRAGGING;
                    if (getParent() != null) {
                        // Stops scrolling parents from taking over the gesture once a drag has
                        // begun.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // From here on touchDownX holds the last drawn thumb position rather than the
                    // down point.
                    touchDownX = eventX;
                    setSliderX(eventX);
                }
                break;
            case TOUCH_STATE_DRAGGING:
                // Moves under UNIT_DRAW_DX pixels are skipped: with touchDownX 10, a move to 11.5
                // is ignored, and a move to 12 moves the thumb and becomes the new reference.
                if (Math.abs(eventX - touchDownX) < UNIT_DRAW_DX) {
                    return;
                }

                touchDownX = eventX;
                setSliderX(eventX);
            default:
                break;
        }
    }

    private void onTouchUp(MotionEvent event) {
        // With sliding disabled, every release toggles, whatever touchState is.
        if (!canSlide) {
            if (playSoundEnabled) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }

            setChecked(!isChecked());
            return;
        }
        // The release point in slider space; isOverHalf reads this value.
        touchDownX = touchToSliderX(event.getX());
        switch (touchState) {
            // A press that never passed the drag threshold counts as a tap and toggles.
            case TOUCH_STATE_SLIDER:
                if (playSoundEnabled) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                setChecked(!isChecked());
                break;
            case TOUCH_STATE_DRAGGING:
                // Past the halfway mark, setChecked animates from the current sliderX to the other
                // end; otherwise the thumb animates back from the release point to its current
                // end.
                if (isOverHalf()) {
                    if (playSoundEnabled) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    setChecked(!isChecked());
                } else {
                    animateSlider(isChecked(), touchDownX);
                }
            default:
                break;
        }
        // Reset so the next gesture and onDraw's drawTrack test start from NONE.
        touchDownX = 0;
        touchState = TOUCH_STATE_NONE;
    }

    /**
     * 游标是否处于一半位置.
     */
    private boolean isOverHalf() {
        // Compares the thumb centre, computed from touchDownX, against a share of switchWidth.
        // Example: switchWidth 100, scale 0.5, sliderPadding 10, sliderWidth 30, unchecked,
        // touchDownX 40 gives a centre of 65, which is above 50, so true; a checked switch needs a
        // centre below 50.
        boolean checked = isChecked();
        float currentDistance = switchWidth * minChangeDistanceScale;
        float sliderCenterX = sliderXToCenter(touchDownX);
        if (checked) {
            return sliderCenterX < (switchWidth - currentDistance) ? true : false;
        }

        return sliderCenterX > currentDistance ? true : false;
    }

    /**
     * Blends the two colours by how far the thumb has travelled. Example: maxSliderX 60 and
     * sliderX 30 give fraction 0.5, an even blend; sliderX 6 gives 0.1, snapped to 0, so the
     * result is startColor.
     */
    private int evaluateTrackColor(int startColor, int endColor) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        float fraction;

        // 靠近两端时直接使用端点颜色, 过渡效果更好.
        fraction = sliderX / maxSliderX;
        if (fraction < 0.15) {
            fraction = 0;
        } else if (fraction > 0.85) {
            fraction = 1;
        }
        return (Integer) evaluator.evaluate(fraction, startColor, endColor);
    }

    /**
     * touch坐标转为Slider坐标.
     */
    private float touchToSliderX(float touchX) {
        // Subtracts the left padding, the inset and half the thumb width, so a finger over the
        // thumb centre maps to that thumb's offset. Example: padding 0, sliderPadding 10,
        // sliderWidth 30 and touch x 25 give 0.
        touchX = touchX - getCompoundPaddingLeft() - sliderPadding - sliderWidth * sliderWidthScale / 2;
        return touchX;
    }

    /**
     * Slider坐标转为中间坐标.
     */
    private float sliderXToCenter(float sliderX) {
        // Adds back the inset and half the thumb width but not the compound left padding, so the
        // result is relative to bounds.left.
        sliderX = sliderX + sliderPadding;
        return sliderX + sliderWidth * sliderWidthScale / 2;
    }

    /**
     * 初始化属性.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        paint = new Paint();
        paint.setAntiAlias(true);
        bounds = new RectF();
        trackRect = new RectF();
        sliderRect = new RectF();
        drawRect = new RectF();

        mInterpolator = new ElasticInterpolator(1.0, 0.5, -8.0f);

        // Values from the XML attributes and the default style; switchStyle may point to a further
        // style resource.
        TypedArray b = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MomoSwitchButton, defStyle, defStyleRes);
        int themeAttrsId = b.getResourceId(R.styleable.MomoSwitchButton_switchStyle, -1);
        TypedArray t = null;
        if (themeAttrsId != -1) {
            // Resolves the attributes inside the style named by switchStyle.
            t = context.getTheme().obtainStyledAttributes(themeAttrsId, R.styleable.MomoSwitchButton);
        }
        // The referenced style is applied first and the direct attributes second, so a direct XML
        // value wins; applyAttributes recycles each array.
        applyAttributes(t);
        applyAttributes(b);
    }

    /**
     * 设置原始点的位置坐标.
     */
    private void updateLayout() {
        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        int paddingTop = getCompoundPaddingTop();
        int paddingBottom = getCompoundPaddingBottom();
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int left = paddingLeft;
        int right = measuredWidth - paddingRight;
        // When called from onMeasure, the measured size is at least the switch size plus padding,
        // so right becomes left + switchWidth and the width does not change.
        if (right > left + switchWidth) {
            right = left + switchWidth;
        }

        switchWidth = right - left;

        int top = paddingTop;
        int bottom = measuredHeight - paddingBottom;
        if (bottom > top + switchHeight) {
            bottom = top + switchHeight;
        }

        switchHeight = bottom - top;

        bounds.set(left, top, right, bottom);

        if (switchType == SWITCH_TYPE_CUSTOM) {

            // In the custom type the track fills the bounds and the thumb is a square inset by
            // sliderPadding on every side, stretched horizontally by sliderWidthScale.
            trackRect.set(bounds);

            sliderWidth = switchHeight - 2 * sliderPadding;
            int sTop = top + sliderPadding;
            int sLeft = left + sliderPadding;
            int w = sliderWidth;
            float sRight = sLeft + w * sliderWidthScale;
            int sBottom = sTop + sliderWidth;

            sliderRect.set(sLeft, sTop, sRight, sBottom);

            minSliderX = 0;
            // Equals switchWidth - 2 * sliderPadding - thumb width. Example: width 100, height 40,
            // padding 10 give sliderWidth 20 and maxSliderX 60, so the thumb spans 10..30 at rest
            // and 70..90 when checked.
            maxSliderX = bounds.right - 2 * sliderPadding - sliderWidth * sliderWidthScale - left;

            // Each layout pass snaps the thumb to the end for the current checked state.
            if (isChecked()) {
                sliderX = maxSliderX;
            } else {
                sliderX = minSliderX;
            }

        } else {
            // In the IPHONE type the track is inset by sliderPadding and the thumb is a
            // full-height square at the bounds' edge, so maxSliderX is switchWidth minus the thumb
            // width.
            trackRect.set(bounds.left + sliderPadding, bounds.top + sliderPadding, bounds.right - sliderPadding, bounds.bottom - sliderPadding);

            sliderWidth = switchHeight;

            sliderRect.set(left, top, left + sliderWidth * sliderWidthScale, top + sliderWidth);

            minSliderX = 0;
            maxSliderX = bounds.right - sliderWidth * sliderWidthScale - left;

            if (isChecked()) {
                sliderX = maxSliderX;
            } else {
                sliderX = minSliderX;
            }

            // Only this branch and setSwitchType create the ripple drawable, so the custom type
            // has none unless the type was switched.
            initSliderDrawable();
        }
    }

    private void initSliderDrawable() {
        // The drawable is built once; each call then refreshes its radii from the current measured
        // size.
        if (sliderDrawable == null) {
            sliderDrawable = new RippleEffectDrawable();
            sliderDrawable.setHostView(this);
            sliderDrawable.setBounded(false);
            sliderDrawable.setRippleColor(0x2FCCCCCC);
            sliderDrawable.setPressedColor(0x6FCCCCCC);
            sliderDrawable.setRippleSpeed(10);
        }

        // Before measurement this is 0, so the max radius is set correctly only once updateLayout
        // calls this again.
        int halfH = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2;
        sliderDrawable.setCallback(this);
        sliderDrawable.setMaxRadius(halfH);
        sliderDrawable.setMinRadius(sliderWidth / 2);
        sliderDrawable.setScale(1f);
    }

    /**
     * 应用属性.
     */
    private void applyAttributes(TypedArray a) {
        if (a == null) {
            return;
        }
        // Loops only over the attributes actually set, and each read falls back to the current
        // field value.
        for (int i = 0, size = a.getIndexCount(); i < size; i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.MomoSwitchButton_switchWidth) {
                switchWidth = a.getDimensionPixelOffset(index, switchWidth);

            } else if (index == R.styleable.MomoSwitchButton_switchHeight) {
                switchHeight = a.getDimensionPixelOffset(index, switchHeight);

            } else if (index == R.styleable.MomoSwitchButton_sliderPadding) {
                sliderPadding = a.getDimensionPixelOffset(index, sliderPadding);

            } else if (index == R.styleable.MomoSwitchButton_checkedTrackColor) {
                checkedTrackColor = a.getColor(index, checkedTrackColor);

            } else if (index == R.styleable.MomoSwitchButton_uncheckedTrackColor) {
                uncheckedTrackColor = a.getColor(index, uncheckedTrackColor);

            } else if (index == R.styleable.MomoSwitchButton_endColor) {
                endColor = a.getColor(index, endColor);

            } else if (index == R.styleable.MomoSwitchButton_startColor) {
                startColor = a.getColor(index, startColor);

            } else if (index == R.styleable.MomoSwitchButton_playSoundEnabled) {
                playSoundEnabled = a.getBoolean(index, playSoundEnabled);

            } else if (index == R.styleable.MomoSwitchButton_canSlide) {
                // canSlide is read as an int; only the value 1 enables sliding.
                setCanSlide(a.getInt(index, canSlide ? 1 : 0) == 1);

            } else if (index == R.styleable.MomoSwitchButton_switchType) {
                // Goes through setSwitchType, so the layer type and ripple drawable follow the
                // attribute.
                setSwitchType(a.getInt(index, switchType));

            } else if (index == R.styleable.MomoSwitchButton_sliderText) {
                setSliderText(a.getString(index));

            } else if (index == R.styleable.MomoSwitchButton_sliderTextColor) {
                setSliderTextColor(a.getColor(index, sliderTextColor));

            } else if (index == R.styleable.MomoSwitchButton_sliderTextSelectedColor) {
                setSliderTextSelectedColor(a.getColor(index, sliderTextSelectedColor));

            } else if (index == R.styleable.MomoSwitchButton_sliderTextSize) {
                setSliderTextSize(a.getDimensionPixelSize(index, (int) sliderTextSize));

            } else if (index == R.styleable.MomoSwitchButton_multipleSliderW) {
                setMultipleSliderW(a.getFloat(index, sliderWidthScale));
            }
        }


        // The array is recycled here, so callers must not use it afterwards.
        a.recycle();
    }

    /**
     * 绘制滑块.
     */
    private void drawBackground(Canvas canvas, boolean drawTrack) {
        // Draws the thumb. The XOR flips the colour while a drag is past halfway: for an unchecked
        // switch with drawTrack true it picks checkedTrackColor, previewing the new state.
        int color = (isChecked() ^ drawTrack) ? checkedTrackColor : uncheckedTrackColor;
        float halfH = drawRect.height() / 2;
        paint.setColor(color);

        if (switchType == SWITCH_TYPE_IPHONE) {
            // The shadow stays on the shared paint until drawTrack clears it at the start of the
            // next frame.
            paint.setShadowLayer(1, 0, 2, 0xFF888888);
        }
        canvas.drawRoundRect(drawRect, halfH, halfH, paint);

        drawSliderText(canvas, drawTrack);
    }

    /** 绘制背景. */
    private void drawTrack(Canvas canvas, boolean drawTrack) {
        // The track colour depends only on sliderX, not on the drawTrack flag.
        int color = evaluateTrackColor(startColor, endColor);
        float halfH = trackRect.height() / 2;
        paint.setColor(color);
        // Clears any shadow left on the shared paint by the previous thumb draw.
        paint.setShadowLayer(0, 0, 0, 0);
        canvas.drawRoundRect(trackRect, halfH, halfH, paint);
    }

    /** 绘制滑块上面的文字. */
    private void drawSliderText(Canvas canvas, boolean drawTrack) {
        if (TextUtils.isEmpty(sliderText)) {
            return;
        }

        // Uses the same XOR as the thumb colour, so the text colour flips together with the thumb.
        int mTextColor = (isChecked() ^ drawTrack) ? sliderTextSelectedColor : sliderTextColor;

        paint.setTextSize(sliderTextSize);

        float font_size_dx = paint.measureText(sliderText);
        float font_size_dy = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
        // Centres the text horizontally in drawRect using its measured width.
        float text_x = drawRect.width() / 2 - font_size_dx / 2 + drawRect.left;
        // Baseline placed so the font's top-to-bottom box is centred on drawRect's middle.
        // Example: top -10 and bottom 3 give a height of 13 and a baseline at centerY + 3.5.
        float text_y = ((font_size_dy / 2) - paint.getFontMetrics().bottom) + drawRect.centerY();

        paint.setColor(mTextColor);
        canvas.drawText(sliderText, text_x, text_y, paint);
    }

    /**
     * 设置Slider的坐标.
     */
    private void setSliderX(float sliderX) {

        // Clamps to the laid-out range, so drags past either end or animator values outside the
        // range stop at the end.
        if (sliderX < minSliderX) {
            sliderX = minSliderX;
        } else if (sliderX > maxSliderX) {
            sliderX = maxSliderX;
        }
        this.sliderX = sliderX;
        if (mSlideListener != null) {
            mSlideListener.onSliderMove(sliderX);
        }

        invalidate();
    }

    /**
     * Slider取消动画效果.
     */
    private void snapSlider(boolean checked) {
        // Jumps to the end without animation and still notifies the listener.
        setSliderX(checked ? maxSliderX : minSliderX);
    }

    /**
     * 游标动画效果.
     */
    private void animateSlider(boolean checked, float eventStartX) {
        float endX = checked ? maxSliderX : minSliderX;
        // Clamps the start so a release point beyond the track does not start the animation
        // outside the range.
        if (eventStartX > maxSliderX) {
            eventStartX = maxSliderX;
        } else if (eventStartX < minSliderX) {
            eventStartX = minSliderX;
        }

        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator.setDuration(duration);
            mAnimator.setInterpolator(mInterpolator);
            mAnimator.addUpdateListener(mUpdateListener);
            mAnimator.addListener(mAnimatorListener);
        }
        // The same animator is reused; each call sets new start and end values and starts it.
        mAnimator.setFloatValues(eventStartX, endX);
        mAnimator.start();
    }

    /** 游标动画效果的监听. */
    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;

            if (mSlideListener != null) {
                mSlideListener.onSlideEnd();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;

            if (mSlideListener != null) {
                mSlideListener.onSlideEnd();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;

            if (mSlideListener != null) {
                mSlideListener.onSlideStart();
            }
        }
    };

    /** 游标动画效果的监听器. */
    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is a thumb offset between the start and end given to
            // animateSlider.
            float fraction = (Float) animation.getAnimatedValue();
            setSliderX(fraction);
        }
    };

    @Override
    public void draw(Canvas canvas) {
        // Built before super.draw, which calls onDraw, so the thumb, its text and the ripple all
        // use the current offset.
        drawRect.set(sliderRect.left + sliderX, sliderRect.top, sliderRect.right + sliderX, sliderRect.bottom);
        if (sliderDrawable != null) {
            // The ripple is centred on the shifted thumb.
            float sliderCenterX = (sliderRect.left + sliderX + sliderRect.right + sliderX) / 2.0f;
            float sliderCenterY = (sliderRect.top + sliderRect.bottom) / 2.0f;
            sliderDrawable.setCenterX(sliderCenterX);
            sliderDrawable.setCenterY(sliderCenterY);
            sliderDrawable.setRipplePosition(sliderCenterX, sliderCenterY, sliderDrawable.getRadius());
        }
        super.draw(canvas);
    }

    public boolean isCanSlide() {
        return canSlide;
    }

    public float getMaxSliderX() {
        return maxSliderX;
    }

    public float getMinSliderX() {
        return minSliderX;
    }

    public String getSliderText() {
        return sliderText;
    }

    public int getSliderTextColor() {
        return sliderTextColor;
    }

    public int getSliderTextSelectedColor() {
        return sliderTextSelectedColor;
    }

    public float getSliderTextSize() {
        return sliderTextSize;
    }

    public int getSliderWidth() {
        return sliderWidth;
    }

    public float getSliderX() {
        return sliderX;
    }

    public int getSwitchHeight() {
        return switchHeight;
    }

    public int getSwitchType() {
        return switchType;
    }

    public int getSwitchWidth() {
        return switchWidth;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Outside animation a ripple change redraws the whole view, since the ripple is drawn in
        // onDraw rather than as a background.
        if (drawable == sliderDrawable && !animating) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Colours flip only while a finger drag is past the halfway mark.
        boolean drawTrack = isOverHalf() && touchState == TOUCH_STATE_DRAGGING;

        // Draw order is track, ripple, then thumb, so the thumb covers the ripple's centre.
        drawTrack(canvas, drawTrack);

        if (sliderDrawable != null) {
            sliderDrawable.draw(canvas);
        }

        drawBackground(canvas, drawTrack);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Grows the measured size to at least the switch size plus compound padding before
        // updateLayout reads it.
        measuredWidth = Math.max(measuredWidth, switchWidth + getCompoundPaddingRight() + getCompoundPaddingLeft());
        measuredHeight = Math.max(measuredHeight, switchHeight + getCompoundPaddingTop() + getCompoundPaddingBottom());
        setMeasuredDimension(measuredWidth, measuredHeight);
        updateLayout();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches are consumed and ignored.
        if (!isEnabled()) {
            return true;
        }

        // super.onTouchEvent is never called, so all toggling comes from onTouchUp, and returning
        // true keeps the whole gesture coming here.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                pressed = true;
                if (sliderDrawable != null) {
                    sliderDrawable.reset();
                    sliderDrawable.startPressAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;

            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                pressed = false;
                if (sliderDrawable != null) {
                    sliderDrawable.startReleaseAnimation();
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag returns to the current checked end from the current offset
                // without toggling.
                if (touchState == TOUCH_STATE_DRAGGING) {
                    animateSlider(isChecked(), sliderX);
                }
                touchDownX = 0;
                touchState = TOUCH_STATE_NONE;
                pressed = false;
                if (sliderDrawable != null) {
                    sliderDrawable.startReleaseAnimation();
                }
                break;

            default:
                break;
        }

        return true;
    }

    /** 判断手指点击是否在滑块上, 目前总是视为在滑块上. */
    private boolean isTouchOnSlider(float eventX, float eventY) {
        return true;
    }


    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    @Override
    public void setChecked(boolean checked) {
        // Public calls always request animation; setCheckedInternal still snaps when the view has
        // no width yet.
        setCheckedInternal(checked, true);
    }

    /** 设置动画持续时间. */
    public void setDuration(int totalDuration) {
        this.duration = totalDuration;
    }

    /** 设置滑块动画插值器. */
    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    /** 设置判断是否切换的滑动距离比例. */
    public void setMinChangeDistanceScale(float minChangeDistanceScale) {
        this.minChangeDistanceScale = minChangeDistanceScale;
    }

    /** 设置滑块的缩放比例, 一般为1倍. */
    public void setMultipleSliderW(float multipleSliderW) {
        // Widens the thumb; takes effect at the next updateLayout.
        this.sliderWidthScale = multipleSliderW;
    }

    /** 监听Slider移动范围的接口监听器. */
    public void setOnSlideScrollListener(SlideListener listener) {
        this.mSlideListener = listener;
    }

    /**
     * Only redraws; the rectangles that use the padding are rebuilt at the next measure.
     */
    public void setSliderPadding(int sliderPadding) {
        this.sliderPadding = sliderPadding;
        invalidate();
    }

    /** 设置滑块上显示的文字. */
    public void setSliderText(String sliderText) {
        this.sliderText = sliderText;
        invalidate();
    }

    /** 设置游标文字正常颜色. */
    public void setSliderTextColor(int color) {
        this.sliderTextColor = color;
        invalidate();
    }

    /** 设置游标文字被选中时的颜色. */
    public void setSliderTextSelectedColor(int selectedColor) {
        this.sliderTextSelectedColor = selectedColor;
    }

    /** 设置游标文字尺寸. */
    public void setSliderTextSize(float sliderTextSize) {
        this.sliderTextSize = sliderTextSize;
        invalidate();
    }

    public void setSwitchCheckedColor(int color) {
        // Sets the track colour shown at the checked end.
        this.endColor = color;
        invalidate();
    }

    public void setSwitchHeight(int switchHeight) {
        // Stored only; used on the next measure pass.
        this.switchHeight = switchHeight;
    }

    /** 设置开关按钮的风格. */
    public void setSwitchType(@SwitchTypeDef int switchType) {
        this.switchType = switchType;
        if (switchType == SWITCH_TYPE_IPHONE) {
            // IPHONE gets a software layer and the ripple drawable; the other type gets a hardware
            // layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            initSliderDrawable();
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public void setSwitchWidth(int switchWidth) {
        // Stored only; used on the next measure pass.
        this.switchWidth = switchWidth;
    }

    public void setCheckedInternal(boolean checked, boolean animate) {
        boolean oldChecked = isChecked();
        super.setChecked(checked);
        boolean changed = checked != oldChecked;
        if (changed) {
            // Animates from the current offset only when laid out; with width 0 there is no range
            // yet, so it snaps instead. If the state is unchanged nothing moves.
            if (animate && getWidth() > 0) {
                animateSlider(isChecked(), sliderX);
            } else {
                snapSlider(isChecked());
            }

        }
    }

    /** 设置关、开的背景颜色以及未选中、选中时滑块的颜色. */
    public void setTrackColors(int startColor, int endColor, int unCheckedColor, int checkedColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.uncheckedTrackColor = unCheckedColor;
        this.checkedTrackColor = checkedColor;
        invalidate();
    }



}
