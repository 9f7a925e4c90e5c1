/*
 * An image view the user drags sideways by changing its translationX, kept between a minimum and
 * maximum set through setTranslationRange. On ACTION_DOWN it records the raw touch X and the
 * current translation. Each ACTION_MOVE adds the finger's total offset since that down point to
 * the saved translation, clamps it, applies it and reports it to the listener. The range is 0 to 0
 * until setTranslationRange is called, which pins the view at 0. When disabled it consumes no
 * touch events.
 */
package com.pelrotia.lovesnail.ui.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galravan.mdlog.MDLog;

public class DragImageView extends AppCompatImageView {

    private float downRawX;
    private float downTranslationX;
    private long maxTranslation;
    private long minTranslation;

    private TranslationListener translationListener;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values are pixels in the same units as translationX and raw touch coordinates.
     */
    public void setTranslationRange(long minTranslation, long maxTranslation) {
        this.minTranslation = minTranslation;
        this.maxTranslation = maxTranslation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下

                    downRawX = event.getRawX();
                    downTranslationX = getTranslationX();

                    break;
                case MotionEvent.ACTION_MOVE: //移动
                    //移动中动态响应

                    float offsetX = event.getRawX() - downRawX;//当前触点X减去按下时的触点X ＝ 在X轴移动的距离
                    MDLog.i("fjweiweee", maxTranslation +"_"+minTranslation+"__" +getTranslationX()+"__" +offsetX);
                    // If the view is already below min and the finger moves left, or above a
                    // positive max and moves right, the offset is zeroed, so nothing is set or
                    // reported.
                    if (getTranslationX() < minTranslation && offsetX < 0) {
                        offsetX = 0;
                    }
                    if (getTranslationX() > maxTranslation && maxTranslation > 0 && offsetX > 0) {
                        offsetX = 0;
                    }

                    // Example: range 0 to 200, down at raw X 100 with translation 50, move to raw
                    // X 300: offset 200 gives 250, which is clamped to 200.
                    float translationX = downTranslationX + offsetX;

                    if (translationX > maxTranslation) {
                        translationX = maxTranslation;
                    } else if (translationX < minTranslation) {
                        translationX = minTranslation;
                    }
                    // A zero offset skips both the update and the callback; the value passed to
                    // the listener is the clamped translation.
                    if (offsetX != 0) {
                        setTranslationX(translationX);
                        if (translationListener != null) {
                            translationListener.onTranslationChanged(translationX);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:  //弹起
                    //当手指离开的时候
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;

            }
            return true;
        } else {
            return false;
        }
    }

    public void setOnChangedListener(TranslationListener listener) {
        this.translationListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

    }

    /**
     * Called after each move with a non-zero offset, even when clamping leaves the translation
     * unchanged.
     */
    public interface TranslationListener {
        void onTranslationChanged(float offsetX);
    }
}
