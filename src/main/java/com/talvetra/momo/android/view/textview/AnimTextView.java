/*
 * A TextView that slides its text in from one of four directions with a springy interpolator. At
 * the same time, a CLEAR-mode paint erases a band of the view that shrinks to nothing.
 * buildAnimator pairs the slide and the band animation into one AnimatorSet. The set is rebuilt
 * only when animationDirty has been raised by a setter or by a size change in onMeasure. onDraw
 * draws the text, then wipes clipRect, which updateClipRect derives from the view size,
 * fixedPoint, animType and clearSize. Until the first start (animCount 0), every measure pass
 * resets clearSize and may push the text fully out of view. The translation is mirrored in fields
 * so onDraw can draw the band in the unshifted frame.
 */
package com.talvetra.momo.android.view.textview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import app.config4.AppResources;
import app.ui.animation.ElasticInterpolator;

/**
 * 动画文本
 */
public class AnimTextView extends AppCompatTextView {

    /**
     * Any other animType matches no case. buildAnimator then slides vertically from the previous
     * startValue with no band, and updateClipRect leaves clipRect unchanged.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_RIGHT = 2;
    public static final int TYPE_LEFT = 3;

    private Rect clipRect;// 裁剪的矩形
    private Paint clearPaint;// 裁剪画笔
    private int viewWidth, viewHeight;// 视图的宽度、高度
    private Animator animator;// 动画
    /**
     * Fraction of the height or width where the band is anchored. For example, 0.8 on a view 100
     * px high anchors it at 80.
     */
    private float fixedPoint = 0.8f;// 动画的固定点
    private int animType = 0;// 动画类型
    /**
     * Band length in pixels measured from the anchor. A negative value stretches it to the edge.
     */
    private int clearSize;// 裁剪的高度
    private int color = 0xffff0000;// 颜色
    private int initClearSize = -1;// 初始化裁剪的高度，为-1时全部裁剪
    private int animDuration = 3000;// 动画的时长
    private int clearAnimDuration = 1000;// 裁剪的时长
    private float startValue, endValue;// 开始的值和结束的值
    private boolean animationDirty = false;// 动画脏标-动画是否需要重建
    private float translationX;// 平移X的值
    private float translationY;// 平移Y的值
    private boolean notShowTextAtFirst = false;// 是否在初始化的时候不显示文本
    private boolean animating = false;// 是否在动画中
    /**
     * Counts starts, not completions. Zero means the text is still in its initial state.
     */
    private int animCount = 0;// 动画的次数


    public AnimTextView(Context context) {
        this(context, null);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        clipRect = new Rect();
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An offscreen hardware layer gives the CLEAR xfermode this view's own pixels to erase to
        // transparent.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(color);
        if (context != null && attrs != null) {
            Resources.Theme theme = context.getTheme();
            // The style named by the STYLE attribute is read first, then the element's own
            // attributes. Values set directly on the element therefore override those of the
            // referenced style.
            TypedArray typedArray = theme.obtainStyledAttributes(attrs, AppResources.AttrIds.ANIM_TEXT_VIEW, defStyleAttr, defStyleRes);
            int defStyle = typedArray.getResourceId(AppResources.AttrIds.STYLE, -1);
            TypedArray styleTypedArray = null;
            if (defStyle != -1) {
                styleTypedArray = theme.obtainStyledAttributes(defStyle, AppResources.AttrIds.ANIM_TEXT_VIEW);
            }
            // viewWidth is still 0 here, so the setters reached from readAttributes skip their
            // clip and translation work. onMeasure applies it later.
            readAttributes(styleTypedArray);
            readAttributes(typedArray);
        }
    }

    /**
     * 构建动画
     */
    private void buildAnimator() {
        // Rebuilt only when missing or marked dirty. View sizes are captured at build
        // time, so onMeasure marks it dirty when they change.
        if (animator == null || animationDirty) {
            animationDirty = false;
            boolean isY = true;
            int clipEndValue = 0;
            // Shared by the slide only; the band animation uses a linear interpolator.
            ElasticInterpolator elasticInterpolator = new ElasticInterpolator(1.0, 0.8, -8.0f);// 带弹簧的差值器
            switch (animType) {
                // Example for TYPE_TOP with height 100 and fixedPoint 0.8: the text slides from
                // translationY 100 to 0 while the band shrinks from 80 px to 0.
                case TYPE_TOP:
                    isY = true;
                    startValue = viewHeight;
                    endValue = 0;
                    clipEndValue = (int) (viewHeight * fixedPoint);
                    break;
                case TYPE_BOTTOM:
                    isY = true;
                    startValue = -viewHeight;
                    endValue = 0;
                    clipEndValue = (int) (viewHeight * fixedPoint);
                    break;
                case TYPE_RIGHT:
                    isY = false;
                    startValue = viewWidth;
                    endValue = 0;
                    clipEndValue = (int) (viewWidth * fixedPoint);
                    break;
                case TYPE_LEFT:
                    isY = false;
                    startValue = -viewWidth;
                    endValue = 0;
                    clipEndValue = (int) (viewWidth * fixedPoint);
                    break;
            }
            ValueAnimator translateAnim = ValueAnimator.ofFloat(startValue, endValue);
            translateAnim.setDuration(animDuration);
            translateAnim.addUpdateListener(new TranslateUpdateListener(isY));
            translateAnim.setInterpolator(elasticInterpolator);
            // Animator also delivers onAnimationEnd after a cancel, so the flag resets on cancel
            // too.
            translateAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    setAnimating(AnimTextView.this, false);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    setAnimating(AnimTextView.this, true);
                }
            });
            // Runs for clearAnimDuration, independently of animDuration. With the defaults, the
            // band is gone after 1000 ms while the slide runs for 3000 ms.
            ValueAnimator clipAnim = ValueAnimator.ofInt(clipEndValue, 0);
            clipAnim.setDuration(clearAnimDuration);
            clipAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    setClearSize(value);
                }
            });
            clipAnim.setInterpolator(new LinearInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(clipAnim, translateAnim);
            animator = animatorSet;
        }
    }

    /**
     * 设置动画时长
     *
     * @param animDuration 时长
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
        // A running set is not changed; the new duration applies from the next startAnimation.
        animationDirty = true;
    }

    /**
     * 设置动画类型
     *
     * @param animType 动画类型{@link #TYPE_TOP},{@link #TYPE_BOTTOM},{@link
     *                 #TYPE_RIGHT},{@link #TYPE_LEFT}
     */
    public void setAnimType(int animType) {
        this.animType = animType;
        animationDirty = true;
        if (viewWidth > 0) {
            updateClipRect();
            // Before the first start, the old direction's offset is zeroed on both axes so it does
            // not stack with the new one, then the new initial offset is applied.
            if (notShowTextAtFirst && animCount == 0) {
                setTranslationX(0);
                setTranslationY(0);
                applyInitialTranslation();
            }
        }
    }

    /**
     * 设置裁剪文本动画的时长
     *
     * @param clearAnimDuration 裁剪文本动画时长
     */
    public void setClearAnimDuration(int clearAnimDuration) {
        this.clearAnimDuration = clearAnimDuration;
        animationDirty = true;
    }

    /**
     * 设置裁剪的范围
     *
     * @param clearSize 裁剪的范围，小于0时全部裁剪
     */
    public void setClearSize(int clearSize) {
        this.clearSize = clearSize;
        updateClipRect();
        invalidate();
    }

    /**
     * 更新裁剪的矩形
     */
    private void updateClipRect() {
        // Example with a 200×100 view and fixedPoint 0.8: the anchors are 160 and 80. For TYPE_TOP
        // with clearSize 30, the band spans y 50 to 80. A negative clearSize, or one above 80,
        // spans 0 to 80. TYPE_BOTTOM with clearSize 10 spans 80 to 90, capped at 100. clearSize 0
        // gives an empty band, so nothing is erased.
        int fixedPointWidth = (int) (viewWidth * fixedPoint);
        int fixedPointHeight = (int) (viewHeight * fixedPoint);
        switch (animType) {
            case TYPE_TOP:
                int top = clearSize >= 0 && fixedPointHeight >= clearSize ? fixedPointHeight - clearSize : 0;
                clipRect.set(0, top, viewWidth, fixedPointHeight);
                break;
            case TYPE_BOTTOM:
                int bottom = fixedPointHeight + clearSize;
                bottom = bottom > viewHeight || clearSize < 0 ? viewHeight : bottom;
                clipRect.set(0, fixedPointHeight, viewWidth, bottom);
                break;
            case TYPE_RIGHT:
                int left = fixedPointWidth >= clearSize && clearSize >= 0 ? fixedPointWidth - clearSize : 0;
                clipRect.set(left, 0, fixedPointWidth, viewHeight);
                break;
            case TYPE_LEFT:
                int right = fixedPointWidth + clearSize;
                right = right > viewWidth || clearSize < 0 ? viewWidth : right;
                clipRect.set(fixedPointWidth, 0, right, viewHeight);
                break;
        }
    }

    /**
     * 判断是否大于动画的计数
     *
     * @param offset 需要判断的偏移量
     */
    public boolean isPastCount(int offset){
        // For example, after one start, offset 2 returns true and offset 1 returns false.
        return offset > animCount;
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Ending any running set first jumps it to its final values, so the old set stops driving
        // translation before a rebuilt set starts.
        finishAnimation();
        buildAnimator();
        if (animator != null) {
            animator.start();
            animCount++;
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            // cancel leaves translation and band where they are, whereas finishAnimation jumps
            // them to their end values (0 for both).
            animator.cancel();
        }
    }

    /**
     * 结束动画
     */
    public void finishAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    /**
     * 设置颜色
     *
     * @param color 颜色的值
     */
    public void setColor(int color) {
        // Only the clearing paint uses this color.
        this.color = color;
        if (clearPaint != null) {
            clearPaint.setColor(color);
        }
    }

    /**
     * 设置初始化清除的高度
     *
     * @param initClearSize 清除的高度
     */
    public void setInitClearSize(int initClearSize) {
        this.initClearSize = initClearSize;
        // While animCount is 0, onMeasure resets clearSize to this value on every pass anyway.
        this.clearSize = initClearSize;
        if (viewWidth > 0) {
            updateClipRect();
        }
    }

    /**
     * 设置裁剪固定点的百分比
     *
     * @param fixedPoint 固定点的百分比
     */
    public void setFixedPoint(float fixedPoint) {
        this.fixedPoint = fixedPoint;
        animationDirty = true;
        if (viewWidth > 0) {
            updateClipRect();
        }
    }

    /**
     * 设置最开始的时候是否展示文本
     *
     * @param notShowTextAtFirst true 不显示，false 默认展示
     */
    public void setNotShowTextAtFirst(boolean notShowTextAtFirst) {
        this.notShowTextAtFirst = notShowTextAtFirst;
        // Passing false does not undo an offset already applied, because applyInitialTranslation
        // acts only when the flag is true.
        if (viewWidth > 0) {
            applyInitialTranslation();
        }
    }

    /**
     * 是否正在动画中
     *
     * @return true 正在动画中，false 不是在动画中
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * The mirrored value lets onDraw undo the shift. The slide animation writes through these
     * overrides, so the fields stay in step.
     */
    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        this.translationX = translationX;
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        this.translationY = translationY;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clips to the padded content box using the measured size.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom());
        super.onDraw(canvas);
        // Shifting the canvas back by the view's translation keeps the band at its resting
        // position on screen while the text moves underneath. For example, with translationY 50,
        // the band is drawn 50 px higher in view-local coordinates.
        canvas.translate(-translationX, -translationY);
        canvas.drawRect(clipRect, clearPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Compared before the fields are overwritten, so only a real size change forces the set to
        // be rebuilt.
        if (getMeasuredWidth() != viewWidth || getMeasuredHeight() != viewHeight) {
            animationDirty = true;
        }
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Until the first animation starts, each measure pass resets the clear size and reapplies the initial offset.
        if (animCount == 0) {
            clearSize = initClearSize;
            applyInitialTranslation();
        }
        // Recomputed on every pass, because the rectangle depends on the measured size.
        updateClipRect();
    }

    /**
     * 读取属性资源
     */
    private void readAttributes(TypedArray typedArray) {
        if (typedArray == null) {
            return;
        }
        int count = typedArray.getIndexCount();
        for (int index = 0; index < count; index++) {
            int attr = typedArray.getIndex(index);
            if (attr == AppResources.AttrIds.ANIM_DURATION) {
                // Values go through the public setters, so the same dirty flags and clip updates
                // apply as for code callers.
                setAnimDuration(typedArray.getInt(attr, animDuration));
            } else if (attr == AppResources.AttrIds.ANIM_TYPE) {
                setAnimType(typedArray.getInt(attr, animType));
            } else if (attr == AppResources.AttrIds.INIT_CLEAR_SIZE) {
                setInitClearSize(typedArray.getDimensionPixelSize(attr, -1));
            } else if (attr == AppResources.AttrIds.FIXED_POINT) {
                setFixedPoint(typedArray.getFloat(attr, fixedPoint));
            } else if (attr == AppResources.AttrIds.CLEAR_ANIM_DURATION) {
                setClearAnimDuration(typedArray.getInt(attr, clearAnimDuration));
            } else if (attr == AppResources.AttrIds.NOT_SHOW_TEXT_AT_FIRST) {
                setNotShowTextAtFirst(typedArray.getBoolean(attr, notShowTextAtFirst));
            }
        }
        // The array is recycled here, so callers must not use it afterwards.
        typedArray.recycle();
    }

    /**
     * 应用初始化的平移
     */
    private void applyInitialTranslation() {
        // Places the text one full size away on the side it will arrive from, matching startValue
        // in buildAnimator so the first frame does not jump. For example, TYPE_TOP with height 100
        // sets translationY to 100.
        if (notShowTextAtFirst) {
            switch (animType) {
                case TYPE_TOP:
                    setTranslationY(viewHeight);
                    break;
                case TYPE_BOTTOM:
                    setTranslationY(-viewHeight);
                    break;
                case TYPE_RIGHT:
                    setTranslationX(viewWidth);
                    break;
                case TYPE_LEFT:
                    setTranslationX(-viewWidth);
                    break;
            }
        }
    }

    /**
     * 设置动画中
     */
    public static boolean setAnimating(AnimTextView view, boolean animating) {
        // Returns the value it stored.
        view.animating = animating;
        return animating;
    }

    /**
     * 标准化值
     */
    private float normalize(float value) {
        // Maps a slide value to its progress between start and end. For example, with start 100,
        // end 0 and value 25, it returns 0.75. It yields NaN or infinity when startValue equals
        // endValue, as with a zero size.
        return (value - startValue) / (endValue - startValue);
    }

    /**
     * 平移动画更新的监听
     */
    public class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Fixed when the set is built, so a later direction change takes effect only through a
         * rebuild.
         */
        private boolean isY;

        public TranslateUpdateListener(boolean isY) {
            this.isY = isY;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The raw animated value is applied as the translation on every frame.
            float value = (float) animation.getAnimatedValue();
            if (isY) {
                setTranslationY(value);
            } else {
                setTranslationX(value);
            }
        }
    }
}
