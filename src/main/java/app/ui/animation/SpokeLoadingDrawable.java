/*
 * Draws a ring of rounded bars around the center of the bounds, one per count, each turned by a
 * fixed step from the bar at twelve o'clock. setBounds fixes the center, the outer radius and a
 * circular clip path. The other setters only store values. offset and starLength are the two
 * values the animator set from getAnimator drives each frame through AnimatedIntProperty. Each
 * draw rebuilds the single bar rectangle from innerRadius, offset and starLength and stamps it
 * count times under accumulated rotation. The caller starts and stops the animator; the drawable
 * never starts it.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;

import app.config4.AppResources;

public class SpokeLoadingDrawable extends Drawable {
    private static final int FULL_ANGLE = 360;
    /**
     * These names must stay "Offset" and "StarLength", because AnimatedIntProperty picks its
     * getter and setter by these exact strings.
     */
    public static final AnimatedIntProperty OFFSET_PROPERTY = new AnimatedIntProperty("Offset");
    public static final AnimatedIntProperty STAR_LENGTH_PROPERTY = new AnimatedIntProperty("StarLength");
    /**
     * 是否显示,false会隐藏旋转条
     */
    private boolean visible = true;
    /**
     * 旋转条宽度
     */
    private int barWidth;
    /**
     * 当前来自2个半径之间的偏移量
     */
    private int offset = 0;
    /**
     * 旋转条数量, 每条之间的角度
     */
    private int count, angleStep;
    /**
     * 动画的时长
     */
    private int offsetDuration = 500, starDuration = 500;
    /**
     * 动画管理
     */
    private Animator animator;
    /**
     * 如果动画参数发生变化,需要更新动画
     */
    private boolean animDirty = false;
    /**
     * 颜色
     */
    private int color;
    /**
     * 内半径和外半径,外半径根据边界大小计算.
     */
    private int innerRadius, outerRadius;
    /**
     * 画笔, 位置, 范围
     */
    private Paint paint;
    private Point center;
    private Path path;
    private RectF bounds;
    /**
     * 各个Spoke的长度
     */
    private int starLength, starPeak;

    /**
     * Clipping to the outer circle also needs the CanvasUtils check in draw to pass.
     */
    private boolean clipEnabled = false;

    public SpokeLoadingDrawable() {
        super();
        initPaints();
    }

    /**
     * 计算边框
     */
    private void updateBounds() {
        // Half the width comes from a shift on each side, so an odd width loses a pixel: barWidth
        // 5 at center.x 40 gives left 38 and right 42.
        int left = (center.x - (barWidth >> 1));
        int right = (center.x + (barWidth >> 1));
        // Example: center.y 50, innerRadius 20, offset 10, starLength 8 give top 12 and bottom
        // 20. A larger offset or starLength moves the bar's top edge up.
        float top = (center.y - (innerRadius + offset + starLength));
        int bottom = (int) (top + starLength);
        bounds.set(left, top, right, bottom);
    }

    /**
     * 角度
     */
    private void updateAngle() {
        // This is integer division. count 12 gives 30 degrees, but count 7 gives 51, so the seven
        // bars span 306 degrees and leave a 54-degree gap before the first. count must not be
        // zero, or this throws ArithmeticException.
        angleStep = FULL_ANGLE / count;
    }

    /**
     * Strokes the outer circle, the inner circle and the current base circle, and leaves the
     * shared paint in STROKE style at width 2.
     */
    private void drawGuides(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(center.x, center.y, outerRadius, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(center.x, center.y, innerRadius, paint);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(center.x, center.y, innerRadius + offset, paint);
    }

    /**
     * The path, center and bounds objects are created once here; setBounds and each draw change
     * them in place.
     */
    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        center = new Point();
        bounds = new RectF();
    }

    /**
     * 确定动画
     */
    private void ensureAnimator() {
        // The radii and starPeak are read only when the set is built. Only the two duration
        // setters mark it dirty, so later changes to the radius, the peak or the bounds keep the
        // ranges captured at the last build.
        if (animator == null || animDirty) {
            // offset runs from 0 to the width of the ring: inner 20 and outer 50 move the bars out
            // by 0 to 30 pixels.
            ObjectAnimator move = ObjectAnimator.ofInt(this, OFFSET_PROPERTY, 0, outerRadius - innerRadius)
                    .setDuration(offsetDuration);
            // The three keyframes make the bar grow from 0 to starPeak and shrink back to 0 within
            // one starDuration.
            ObjectAnimator line = ObjectAnimator.ofInt(this, STAR_LENGTH_PROPERTY, 0, starPeak, 0)
                    .setDuration(starDuration);
            AnimatorSet set = new AnimatorSet();
            // Both animators start together, but they end at different times when the durations
            // differ.
            set.playTogether(move, line);
            animator = set;
            animDirty = false;
        }
    }

    /**
     * 应用参数
     */
    private void applyAttributes(TypedArray a) {
        // Only attributes present in the array are visited, and each setter falls back to the
        // current field value. The array is recycled at the end, so callers must not read it
        // again.
        if (a != null) {
            for (int i = 0, indexCount = a.getIndexCount(); i < indexCount; i++) {
                int index = a.getIndex(i);
                if (index == AppResources.AttrIds.SpokeLoadingDrawable_shown) {
                    setShown(a.getBoolean(index, visible));
                } else if (index == AppResources.AttrIds.SpokeLoadingDrawable_innerRadius) {
                    setInnerRadius(a.getDimensionPixelOffset(index, innerRadius));
                } else if (index == AppResources.AttrIds.SpokeLoadingDrawable_color) {
                    setColor(a.getColor(index, color));
                } else if (index == AppResources.AttrIds.SpokeLoadingDrawable_count) {
                    setCount(a.getInt(index, count));
                } else if (index == AppResources.AttrIds.SpokeLoadingDrawable_barWidth) {
                    setBarWidth(a.getDimensionPixelOffset(index, barWidth));
                } else if (index == AppResources.AttrIds.SpokeLoadingDrawable_starPeak) {
                    setStarPeak(a.getDimensionPixelOffset(index, starPeak));
                } else if (index == AppResources.AttrIds.SpokeLoadingDrawable_clipEnabled) {
                    setClipEnabled(a.getBoolean(index, clipEnabled));
                }
            }
            a.recycle();
        }
    }

    /**
     * 设置条宽度
     */
    public void setBarWidth(int x) {
        this.barWidth = x;
    }

    /**
     * 偏移动画时长
     */
    public void setOffsetDuration(int duration) {
        this.offsetDuration = duration;
        this.animDirty = true;
    }

    public void stop() {
        if (animator != null && animator.isRunning()) {
            // end() jumps both animators to their final values, leaving offset at outerRadius -
            // innerRadius and starLength at 0.
            animator.end();
        }
    }

    /**
     * 取得动画
     *
     * @return Animator
     */
    public Animator getAnimator() {
        // Returns the shared set without starting it. After a duration change, the next call
        // returns a newly built set, and stop() then ends only that one.
        ensureAnimator();
        return animator;
    }

    /* (non-Javadoc)
     * @see Drawable#draw(Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            paint.setColor(color);
            updateBounds();
            // save and restore undo both the clip and the rotations that the loop below
            // accumulates.
            canvas.save();


            if (clipEnabled && path != null && CanvasUtils.hardwareAccelerationSupported(canvas)) {
                // Before API 28 the outer circle replaces any existing clip; from API 28 the
                // one-argument form intersects it with the current clip instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    canvas.clipPath(path, Region.Op.REPLACE);
                } else {
                    canvas.clipPath(path);
                }
            }

            // 画笔条
            for (int i = 0; i < count; i++) {
                // Rotations accumulate on the canvas, so bar i ends up at i * angleStep degrees
                // about the center.
                if (i > 0 && angleStep > 0) {
                    canvas.rotate(angleStep, center.x, center.y);
                }
                // barWidth also serves as the corner radius on both axes.
                int radius = barWidth;
                canvas.drawRoundRect(bounds, radius, radius, paint);
            }
            canvas.restore();
        }
    }

    /**
     * 返回条数
     */
    public int getCount() {
        return count;
    }

    /**
     * 返回Spoke长度
     */
    public int getStarLength() {
        return starLength;
    }

    /**
     * 返回外半径
     */
    public int getOuterRadius() {
        return outerRadius;
    }

    /* (non-Javadoc)
     * @see Drawable#getOpacity()
     */
    @Override
    public int getOpacity() {
        // Spokes never cover the whole bounds, so the drawable is at best translucent.
        return Color.alpha(color) == 0 ? android.graphics.PixelFormat.TRANSPARENT : android.graphics.PixelFormat.TRANSLUCENT;
    }

    /**
     * 返回Spoke峰值长度
     */
    public int getStarPeak() {
        return starPeak;
    }

    /**
     * 内半径
     */
    public int getInnerRadius() {
        return innerRadius;
    }

    /**
     * 返回当前偏移量
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 返回每条线的宽度
     */
    public int getBarWidth() {
        return barWidth;
    }

    /**
     * 返回是否可见
     */
    public boolean isShowing() {
        return visible;
    }

    /**
     * 重设偏移量
     */
    public void resetOffsets() {
        // No redraw is requested; the reset shows at the next draw.
        offset = 0;
        starLength = 0;
    }

    /**
     * 设置颜色
     */
    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    /**
     * 设置条数
     */
    public void setCount(int count) {
        // angleStep is recomputed at once, but no redraw is requested.
        this.count = count;
        updateAngle();
    }

    /**
     * 设置Spoke长度
     */
    public void setStarLength(int length) {
        this.starLength = length;
        invalidateSelf();
    }

    /**
     * 设置透明度
     */
    @Override
    public void setAlpha(int alpha) {
        // Keeps the RGB channels and replaces only alpha: 0xFF336699 with alpha 128 becomes
        // 0x80336699.
        this.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        invalidateSelf();
    }

    /* (non-Javadoc)
     * @see Drawable#setBounds(int, int, int, int)
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Rect rect = getBounds();
        // The center must be set before setOuterRadius, which builds the clip circle around it.
        // outerRadius is half the shorter side, so bounds of 100 by 60 give 30.
        center.set(rect.centerX(), rect.centerY());
        setOuterRadius(Math.min(rect.width(), rect.height()) >> 1);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // A null filter removes the current one.
        if (paint != null) {
            paint.setColorFilter(cf);
        }
        invalidateSelf();
    }

    /**
     * 是否可见
     */
    public void setShown(boolean show) {
        this.visible = show;
        invalidateSelf();
    }

    /**
     * Star动画时长
     */
    public void setStarDuration(int duration) {
        this.starDuration = duration;
        this.animDirty = true;
    }

    /**
     * 设置外半径
     */
    public void setOuterRadius(int r) {
        outerRadius = r;

        // The clip path is rebuilt around the current center, so calling this before setBounds
        // centers it at the origin.
        this.path.reset();
        this.path.addCircle(center.x, center.y, r, Path.Direction.CCW);
    }

    /**
     * 设置Spoke峰值长度
     */
    public void setStarPeak(int starWidth) {
        this.starPeak = starWidth;
    }

    /**
     * 设置内半径
     */
    public void setInnerRadius(int r) {
        innerRadius = r;
    }

    public void setClipEnabled(boolean enable) {
        this.clipEnabled = enable;
    }

    /**
     * 设置偏移量
     */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidateSelf();
    }

    /**
     * Attributes from the style resource named by the style attribute are applied first and the
     * directly resolved ones after, so the latter win for any attribute set in both.
     */
    public SpokeLoadingDrawable(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super();
        initPaints();
        if (theme != null && attrs != null) {
            int[] sUGCAttr = AppResources.AttrIds.SpokeLoadingDrawable;
            TypedArray a = theme.obtainStyledAttributes(attrs, sUGCAttr, defStyleAttr, defStyleRes);
            int legacyStyleId = a.getResourceId(AppResources.AttrIds.SpokeLoadingDrawable_style, -1);
            applyAttributes(legacyStyleId != -1 ? theme.obtainStyledAttributes(legacyStyleId, sUGCAttr) : null);
            applyAttributes(a);
        }
    }

    /**
     * 属性动画使用的属性类
     */
    public static final class AnimatedIntProperty extends Property<SpokeLoadingDrawable, Integer> {

        public AnimatedIntProperty(String name) {
            super(Integer.class, name);
        }

        /* (non-Javadoc)
         * @see Property#get(Object)
         */
        @Override
        public Integer get(SpokeLoadingDrawable object) {
            // An empty name or an unknown name reads as null; set likewise writes nothing for such
            // names.
            String name = getName();
            if (name == null || name.isEmpty()) {
                return null;
            }
            if (name.equals("Offset")) {
                return object.getOffset();
            }
            if (name.equals("StarLength")) {
                return object.getStarLength();
            }
            return null;
        }

        /* (non-Javadoc)
         * @see Property#set(Object, Object)
         */
        @Override
        public void set(SpokeLoadingDrawable object, Integer value) {
            String name = getName();
            if (name == null || name.isEmpty()) {
                return;
            }
            if (name.equals("Offset")) {
                // Values go through the public setters, so each animation frame also invalidates
                // the drawable.
                object.setOffset(value.intValue());
                return;
            }
            if (name.equals("StarLength")) {
                object.setStarLength(value.intValue());
            }
        }
    }
}
