/*
 * Lays out and paints a grid of remotely loaded images directly on its own canvas, without child
 * views. Callers hand over URLs through showImages or one of its wrappers. That call caps the
 * count, allocates one bitmap slot per displayed image and starts one asynchronous load per slot.
 * Each load's listener writes its bitmap back through onBitmapLoaded, which triggers a redraw.
 * onMeasure derives the cell size from the width spec, and getDesireHeight, drawImages and hitTest
 * share the same cell geometry, including the switch to two columns when exactly four images are
 * shown. Short taps are mapped to a cell index for the click listener, and optional mark flags and
 * a total-count badge are painted on top.
 */
package com.talvetra.momo.android.view.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.framework.kotlin.ImageLoader;
import com.talvetra.framework.kotlin.ImageLoaderOptions;
import com.talvetra.framework.kotlin.ImageLoadingListenerAdapter;
import com.talvetra.framework.kotlin.ImageType;

import androidx.annotation.Nullable;

import app.device4.DisplayUtils;
import app.ui.animation.CanvasUtils;
import app.config4.AppResources;
import app.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 适用于满足下列条件的图片宫格视图
 * <p>1. 单个图片按照指定宽度展示，不设定高度的情况</p>
 * <p>2. 多个图片按照指定的 列数 进行展示</p>
 * <p>3.在列数内的图片按照指定宽度 均分展示</p>
 */
public class SquareImageGridLayout extends View {

    /**
     * Per-image shape codes read from imageTypes in drawImages; any value other than TYPE_CIRCLE,
     * or a missing entry, is painted as a rectangle.
     */
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_RECT = 2;

    /**
     * Placeholder fill used when the background color attribute is absent or resolves to -1.
     */
    private static final int DEFAULT_BG_COLOR = 0xFFF4F4F4;
    private static final int DEFAULT_MAX_COUNT = 9;
    private static final float DEFAULT_IMAGE_RATIO = 1;
    private static final int DEFAULT_COLUMN_COUNT = 3;
    private static final int DEFAULT_ITEM_SPACE = 3;

    //=============== 对外属性start ==================

    private int maxImageCount = DEFAULT_MAX_COUNT;
    /**
     * Gap in pixels between columns, read by onMeasure, drawImages and hitTest, so a new value is
     * picked up at the next measure or draw.
     */
    private int horizontalItemSpace = DEFAULT_ITEM_SPACE;
    private int verticalItemSpace = DEFAULT_ITEM_SPACE;
    /**
     * Height-to-width factor for every cell: itemHeight = itemWidth * imageRatio, e.g. width 200
     * with ratio 1.5 gives height 300.
     */
    private float imageRatio = DEFAULT_IMAGE_RATIO;
    /**
     * Rounds the placeholder rectangles and is also passed to the image loader request.
     */
    private int cornerRadius = 0;
    /**
     * Only has an effect in onDraw when totalCount is greater than columnCount.
     */
    private boolean showCountTip = false;
    /**
     * When greater than 0 this replaces the width computed from the column split; padding and
     * spacing are then not subtracted.
     */
    private int fixedItemWidth = 0;

    private int columnCount = DEFAULT_COLUMN_COUNT;
    /**
     * Full number of URLs before the maxImageCount cap; this is the number the badge paints.
     */
    private int totalCount = 0;

    //=============== 对外属性end ==================
    private int itemWidth, itemHeight;

    /**
     * URL array accepted by the last showImages call; onBitmapLoaded compares arriving results
     * against it to discard loads for URLs no longer shown.
     */
    private String[] imageUrls;
    /**
     * Per-index shape codes; may be null or shorter than the URL array, in which case the missing
     * entries count as TYPE_RECT.
     */
    private int[] imageTypes;

    /**
     * One slot per displayed image, null until its load arrives; a null slot is painted as a
     * placeholder shape.
     */
    private Bitmap[] bitmaps;

    /**
     * Per-index flags where a value of 1 paints the tag in drawMarkTag; lastMarkFlags keeps the
     * array seen by the previous showImages call for change detection.
     */
    private int[] markFlags;
    private int[] lastMarkFlags;

    private Paint bgPaint;
    private Paint imagePaint;
    private Paint tagPaint;
    /**
     * Reused by setupShader for every circular image instead of allocating a matrix per draw.
     */
    private Matrix shaderMatrix;

    private boolean imageClickable = true;
    /**
     * When true and exactly four images are displayed, drawImages, hitTest and getDesireHeight all
     * use two columns instead of columnCount.
     */
    private boolean imageNeedArrange = true;
    /**
     * min(totalCount, maxImageCount), set by updateCount; drawing, hit testing and loading only
     * cover this many cells.
     */
    private int displayCount = 0;
    private int defaultImageBgColor = DEFAULT_BG_COLOR;
    /**
     * Multiplies itemWidth in onMeasure when exactly one image is displayed, e.g. 200 * 1.3 gives
     * a 260 px cell.
     */
    private float singleImageScale=1.3f;//单个图标默认为：1.3

    /**
     * Holds the view only weakly, so a pending load does not keep it alive, and carries the index
     * and URL so the result can be matched to its slot.
     */
    public static class SquareImageLoadListener extends ImageLoadingListenerAdapter<Bitmap> {
        private WeakReference<SquareImageGridLayout> layoutRef;
        private String imageUrl;
        private int imageIndex;

        public SquareImageLoadListener(String imageUrl, int index, SquareImageGridLayout layout) {
            this.imageUrl = imageUrl;
            this.imageIndex = index;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onLoadSuccess(ImageLoaderOptions.Model model, Bitmap bitmap) {
            // If the view has already been collected, the loaded bitmap is simply dropped.
            if (layoutRef.get()!=null){
                layoutRef.get().onBitmapLoaded(imageIndex,imageUrl,bitmap);
            }
        }
    }

    /**
     * 图片绘制出错时的回调
     */
    public interface OnImageDrawErrorListener {
        //原图大小，左上右下，图片位置
        void onDrawError(Exception e, int size, int left, int top, int right, int bottom, int index);
    }

    /**
     * Receives this view and the 0-based index of the tapped cell among the displayed images.
     */
    public interface OnImageItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Every constructor ends in initAttributes, so the paints and matrix exist before the first
     * draw; this one keeps all defaults.
     */
    public SquareImageGridLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SquareImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SquareImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Four-argument variant only available from API 21, hence the annotation.
     */
    @TargetApi(21)
    public SquareImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Badge geometry is computed once, on the first drawCountTip, from getWidth at that moment;
     * later size changes do not recompute it.
     */
    private boolean countInitialized=false;
    private TextPaint countTextPaint;
    private Paint countBgPaint;
    private RectF countBgRect, countIconRect;
    private float countTextX, countTextY;
    private String countText;
    private Bitmap countIcon;

    /**
     * Center-crop scaling for circular images: scale so the bitmap covers the cell, then center
     * the overflow. Example: a 300x300 cell and a 600x400 bitmap give scale 300/400 = 0.75, scaled
     * width 450, and xOffset 0.5*(300-450) = -75, shifting the image left by 75 px.
     */
    private void setupShader(Bitmap bitmap, int x, int y) {
        float xOffset = 0, yOffset = 0;
        float dx, dy;
        float multi = 0;
        int bWidth = bitmap.getWidth(), bHeight = bitmap.getHeight();

        // Cross-multiplied aspect comparison: true when the bitmap is relatively wider than the
        // cell, so the height is fitted and the width overflows.
        if (bWidth * itemHeight > itemWidth * bHeight) {
            multi = (float) itemHeight / (float) bHeight;
            dx = multi;
            dy = multi;
            xOffset = 0.5f * (itemWidth - (bWidth * multi));
        } else {
            multi = (float) itemWidth / (float) bWidth;
            dx = multi;
            dy = multi;
            yOffset = 0.5f * (itemHeight - (bHeight * multi));
        }
        // Scale is applied before translation so the offsets are in view coordinates, not bitmap
        // coordinates.
        shaderMatrix.reset();
        shaderMatrix.setScale(dx, dy);
        shaderMatrix.postTranslate(x + xOffset, y + yOffset);

        // Because the scaled bitmap covers the whole cell and the circle fits inside it, the
        // clamped edges are never reached.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(shaderMatrix);
        imagePaint.setShader(bitmapShader);
    }

    /**
     * Paints a dark rounded badge with an icon and the total count near the top-right corner.
     */
    private void drawCountTip(Canvas canvas){
        if (!countInitialized){
            countInitialized=true;
            countTextPaint =new TextPaint();
            countTextPaint.setAntiAlias(true);
            countTextPaint.setTextSize(DisplayUtils.pxToDp(10));
            countTextPaint.setColor(0xffECEBE8);
            countBgPaint =new Paint();
            countBgPaint.setAntiAlias(true);
            countBgPaint.setColor(0x50000000);
            countBgPaint.setStyle(Paint.Style.FILL);

            countIcon= BitmapFactory.decodeResource(getResources(), AppResources.Drawables.COUNT_ICON);
            int actW=countIcon.getWidth(),actH=countIcon.getHeight();
            // Pixel constants. Example with an icon 30 px wide: countW = 12+30+6+24+12 = 84, and
            // on a 720 px wide view left = 720-84-12 = 624.
            int fixH=24,padding=12,padding_ver=6,godenImg=6,iconTop=godenImg+8;
            int countW=padding+actW+padding_ver+fixH+padding; // left padding, icon, gap, count text (about fixH wide), right padding

            int left=getWidth()-countW-padding; //12px of margin-right
            // The badge spans godenImg to godenImg+actH+16, while the icon starts at godenImg+8,
            // leaving 8 px above and below the icon.
            countBgRect =new RectF(left,godenImg,left+countW,actH+16+godenImg);
            countIconRect=new RectF(left+padding,iconTop,left+padding+actW,iconTop+actH);
            countTextX=countIconRect.right+godenImg;
            Rect crect=new Rect();

            countTextPaint.getTextBounds(countText,0,countText.length(),crect);
            // Text baseline sits 8 px above the badge bottom, level with the icon's lower edge.
            countTextY=countBgRect.bottom-8;
        }
        if (countBgPaint !=null&& countTextPaint!=null&&countIcon!=null){
            CanvasUtils.drawRoundRect(canvas, countBgPaint,countBgRect,4f);
            canvas.drawBitmap(countIcon,null,countIconRect,null);
            // Paints totalCount rather than displayCount, so a capped grid still shows the full
            // number.
            canvas.drawText(String.valueOf(totalCount),countTextX,countTextY, countTextPaint);
        }

    }

    /**
     * Cell origin is padding + index*(size+space) per axis. Example: 3 columns, itemWidth 100,
     * space 3, i = 4 gives row 1 and col 1, so x = paddingLeft + 103 and y = paddingTop +
     * itemHeight + 3.
     */
    private void drawImages(Canvas canvas) {
        if (displayCount <= 0) {
            return;
        }
        int startX = 0;
        int startY = 0;
        startX += getPaddingLeft();
        startY += getPaddingTop();
        int row, col;
        int column = columnCount;
        //4张图改为2列显示
        if (imageNeedArrange && displayCount == 4) {
            column = 2;
        }
        for (int i = 0; i < displayCount; i++) {
            row = i / column;
            col = i % column;
            final int x = startX + col * horizontalItemSpace + col * itemWidth;
            final int y = startY + row * verticalItemSpace + row * itemHeight;
            // The circle is centered in the cell with a radius of half the shorter side, so it
            // never leaves the cell.
            final float px = itemWidth / 2.0f;
            final float py = itemHeight / 2.0f;
            final float radius = Math.min(px, py);

            final Bitmap bitmap = bitmaps[i];
            final int type = (this.imageTypes == null || i >= this.imageTypes.length) ? TYPE_RECT : this.imageTypes[i];
            if (type == TYPE_CIRCLE) {
                // A null slot gets a placeholder; a recycled bitmap is skipped entirely, leaving
                // the cell empty.
                if (bitmap == null) {
                    canvas.drawCircle(x + px, y + py, radius, bgPaint);
                } else if (!bitmap.isRecycled()) {
                    setupShader(bitmap, x, y);
                    canvas.drawCircle(x + px, y + py, radius, imagePaint);
                    drawMarkTag(canvas, "本人", x, y,i );
                }
            } else {
                if (bitmap == null) {
                    // Placeholders are rounded with cornerRadius, whereas a loaded bitmap is
                    // scaled whole into the cell rectangle without rounding or cropping here.
                    final RectF rectF = new RectF(x, y, x + itemWidth, y + itemHeight);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);
                } else if (!bitmap.isRecycled()) {
                    // A drawing failure is reported with the bitmap's byte count and the cell
                    // bounds, and the mark tag is still painted afterwards.
                    try {
                        canvas.drawBitmap(bitmap, null, new Rect(x, y, x + itemWidth, y + itemHeight), null);
                    } catch (Exception e) {
                        if (errorListener != null) {
                            errorListener.onDrawError(e, bitmap.getByteCount(),
                                    x, y, x + itemWidth, y + itemHeight, i);
                        }
                    }
                    drawMarkTag(canvas, "本人", x, y,i);
                    logTrace(StringUtil.concat("绘制一次图片 ", i));
                }
            }
        }
    }

    /**
     * Starts a load only when the context is an Activity that is not destroyed; otherwise the slot
     * stays null and keeps its placeholder. The request is sized to the current itemWidth and
     * itemHeight.
     */
    private void loadImage(int index, String imageUri, ImageType imageType) {
        SquareImageLoadListener listener = new SquareImageLoadListener(imageUri, index, this);
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (!activity.isDestroyed()) {
                ImageLoader.loadAs(imageUri, Bitmap.class)
                        .imageType(imageType)
                        .size(itemWidth, itemHeight)
                        .cornerRadius(cornerRadius)
                        .listener(listener)
                        .submit(activity.getApplicationContext());
            }
        }
    }

    /**
     * Styled attributes are read only when attrs is non-null, but the paints and matrix are
     * created in both cases.
     */
    private void initAttributes(Context context, AttributeSet attribute) {
        TypedArray typedArray;
        if (attribute != null) {
            typedArray = context.obtainStyledAttributes(attribute, AppResources.AttrIds.SQUARE_IMAGE_GRID_LAYOUT);
            columnCount = typedArray.getInteger(
                    AppResources.AttrIds.COLUMN_COUNT,
                    DEFAULT_COLUMN_COUNT);
            maxImageCount = typedArray.getInteger(
                    AppResources.AttrIds.MAX_IMAGE_COUNT,
                    DEFAULT_MAX_COUNT);
            horizontalItemSpace = typedArray.getDimensionPixelSize(
                    AppResources.AttrIds.HORIZONTAL_ITEM_SPACE,
                    DEFAULT_ITEM_SPACE);
            verticalItemSpace = typedArray.getDimensionPixelSize(
                    AppResources.AttrIds.VERTICAL_ITEM_SPACE,
                    DEFAULT_ITEM_SPACE);
            imageRatio = typedArray.getFloat(
                    AppResources.AttrIds.IMAGE_RATIO,
                    DEFAULT_IMAGE_RATIO);
            cornerRadius = typedArray.getDimensionPixelSize(
                    AppResources.AttrIds.CORNER_RADIUS, 0);
            defaultImageBgColor = typedArray.getColor(
                    AppResources.AttrIds.DEFAULT_BG_COLOR, -1);
            // -1 marks a missing color attribute; an attribute whose color value equals -1 is
            // replaced by the default as well.
            if(defaultImageBgColor==-1){
                defaultImageBgColor=DEFAULT_BG_COLOR;
            }
            showCountTip = typedArray.getBoolean(
                    AppResources.AttrIds.SHOW_COUNT_TIP, false);
            imageClickable = typedArray.getBoolean(
                    AppResources.AttrIds.IMAGE_CLICKABLE, true);
            singleImageScale= typedArray.getFloat(
                    AppResources.AttrIds.SINGLE_IMAGE_SCALE,singleImageScale);
            fixedItemWidth =typedArray.getDimensionPixelSize(
                    AppResources.AttrIds.FIXED_ITEM_WIDTH,fixedItemWidth);
            // The TypedArray must be recycled after reading and must not be used afterwards.
            typedArray.recycle();
        }
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(defaultImageBgColor);

        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shaderMatrix = new Matrix();

        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setAntiAlias(true);
    }

    // 用于测量时，返回view的合适高度
    private int getDesireHeight() {
        // Row count is the ceiling of displayCount/column. Example: 5 images in 3 columns gives 2
        // rows, so the height is the padding plus 2*itemHeight plus one verticalItemSpace.
        int column = columnCount;
        //4张图改为2列显示
        if (imageNeedArrange && displayCount == 4) {
            column = 2;
        }
        // Adding 0.0f forces floating-point division, so ceil rounds a partial row up instead of
        // integer division truncating it.
        final int rowSize = (int) Math.ceil((0.0f + displayCount) / column);
        return getPaddingTop() + getPaddingBottom()
                + itemHeight * rowSize + (rowSize - 1) * verticalItemSpace;
    }

    /**
     * Returns the index of the cell containing the point in view coordinates, or -1. As a side
     * effect it rebuilds imageBounds in screen coordinates for every displayed cell.
     */
    private int hitTest(float fX, float fY) {
        int paddingLeft=getPaddingLeft();
        int paddingTop =getPaddingTop();
        int row, col, left, top, right, bottom;
        final int[] location = new int[2];
        getLocationOnScreen(location);
        imageBounds = new Rect[displayCount];
        int column = columnCount;
        //4张图改为2列显示
        if (imageNeedArrange && displayCount == 4) {
            column = 2;
        }
        int place = -1;
        int x,y;
        for (int i = 0; i < displayCount; i++) {
            row = i / column;
            col = i % column;
            left=paddingLeft+col * itemWidth+col* horizontalItemSpace;
            right=left + itemWidth;
            top=paddingTop+row * itemHeight+row*verticalItemSpace;
            bottom=top+itemHeight;
            // Edges are inclusive; with zero spacing a point on a shared edge is claimed by the
            // later index, because the loop keeps overwriting place.
            if (left <= fX && fX <= right && top <= fY && fY <= bottom) {
                place = i;
            }
            x = location[0] + left;
            y = location[1] + top;
            imageBounds[i] = new Rect(x, y, location[0] + right, location[1] + bottom);
        }
        return place;
    }

    private void notifyItemClick(final int index) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, index);
        }
    }

    private OnImageItemClickListener itemClickListener;
    private OnImageDrawErrorListener errorListener;

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnErrorListener(OnImageDrawErrorListener listener) {
        errorListener = listener;
    }


    /**
     * Leaves the previous bitmaps array in place when count is 0; drawImages then returns early
     * because displayCount is 0.
     */
    private void updateCount(int count) {
        totalCount = count;
        displayCount = Math.min(count, maxImageCount);
        countText= StringUtil.intOrDefault(count,"");
        if (displayCount > 0) {
            // A fresh array empties every slot, so all cells show placeholders until their loads
            // arrive again.
            bitmaps = new Bitmap[displayCount];
        }
    }

    // 图片加载完成后回调
    private void onBitmapLoaded(int index, String imageUri, Bitmap bitmap) {
        
        // Accepts the bitmap only if the index fits both arrays and the URL at that index is still
        // the one the load was started for. Example: after showing A,B and then C,D, a late result
        // for A at index 0 no longer matches C and is discarded.
        if (imageUrls != null && imageUrls.length > index) {
            if (bitmaps != null && bitmaps.length > index) {
                if (!TextUtils.equals(imageUrls[index], imageUri)) {
                    // 图片来迟了，不需要
                    logWarning("取消刷新图片，已经回收");
                    return;
                }
                bitmaps[index] = bitmap;
                invalidate();
            }
        }
    }

    /**
     * Paints the tag only where markFlags[i] is 1, offset from the cell's top-left corner; other
     * indices and a null array draw nothing.
     */
    public void drawMarkTag(Canvas canvas,String text , int left , int top , int i) {
        if(markFlags != null && i < markFlags.length){
            if(markFlags[i] == 1){
                tagPaint.setColor(Color.argb(153, 0, 0, 0));
                int tagLeft = left + DisplayUtils.pxToDp(7);
                int tagTop = top + DisplayUtils.pxToDp(7);
                canvas.drawRoundRect(tagLeft, tagTop,
                        tagLeft + DisplayUtils.pxToDp(28) , tagTop + DisplayUtils.pxToDp(16) , DisplayUtils.pxToDp(8),
                        DisplayUtils.pxToDp(8), tagPaint);
                tagPaint.setColor(Color.rgb(255, 255, 255));
                tagPaint.setTextSize(DisplayUtils.pxToDp(9));
                Rect locationRect = new Rect();
                tagPaint.getTextBounds(text, 0, text.length(), locationRect);
                canvas.drawText(text, left + DisplayUtils.pxToDp(12), top + DisplayUtils.pxToDp(18), tagPaint);
            }
        }
    }

    /**
     * Null until the first hitTest; afterwards it holds the screen rectangles computed by the most
     * recent hit test.
     */
    @Nullable
    public Rect[] getImageBounds() {
        return imageBounds;
    }

    /**
     * Updates the paint as well as the field, so the next draw already uses the new placeholder
     * color.
     */
    public void setDefaultImageBgColor(int color) {
        defaultImageBgColor = color;
        bgPaint.setColor(color);
    }

    public void setHorizontalItemSpace(int horizontalItemSpace) {
        this.horizontalItemSpace = horizontalItemSpace;
    }

    public void setImageClickable(boolean imageClickable) {
        this.imageClickable = imageClickable;
    }

    /**
     * No per-image types are passed, so every image is treated as a rectangle.
     */
    public void setImageList(List<String> imageUris, ImageType imageType,ViewGroup parentView) {
        showImages(imageUris.toArray(new String[]{}), null, imageType,parentView);
    }

    public void setImageNeedArrange(boolean needArrange) {
        this.imageNeedArrange = needArrange;
    }

    public void setImageRatio(float ratio) {
        imageRatio = ratio;
    }

    public void setImageUrls(String[] imageUrls, ImageType imageType,ViewGroup parentView) {
        showImages(imageUrls, null, imageType,parentView);
    }

    /**
     * Values of 0 or below are clamped to 1; the cap is applied by updateCount at the next
     * showImages call.
     */
    public void setMaxImageCount(int max) {
        maxImageCount =max>0?max:1;
    }

    private void logWarning(String message) {
    }

    private void logTrace(String message) {
    }

    public void setShowImageCountTip(boolean showCountTip) {
        this.showCountTip = showCountTip;
    }

    public void setVerticalItemSpace(int verticalItemSpace) {
        this.verticalItemSpace = verticalItemSpace;
    }

    private boolean needCoo = true;

    public void setNeedCoo(boolean needCoo) {
        this.needCoo = needCoo;
    }

    /**
     * The badge is drawn only when there are more images in total than columns.
     */
    @Override
    public void onDraw(Canvas canvas) {
        logTrace("onDraw");
        super.onDraw(canvas);
        drawImages(canvas);
        if(showCountTip&&totalCount>columnCount){//图片数大于列数时显示数字
            drawCountTip(canvas);
        }
    }

    private Rect[] imageBounds;

    /**
     * Takes the spec size as the width regardless of measure mode. Example: width 720, no padding,
     * 3 columns and spacing 3 give (720-6)/3 = 238; a single image at scale 1.3 becomes 309, and
     * with ratio 1 the height is 309 too.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        logTrace("onMeasure");
        final int desireWidth  = MeasureSpec.getSize(widthMeasureSpec);
        int averageWidth = desireWidth;

        if (fixedItemWidth >0){
            itemWidth= fixedItemWidth;
        }else{
            averageWidth= averageWidth-getPaddingLeft()-getPaddingRight();
            averageWidth= averageWidth-(columnCount-1)*horizontalItemSpace;
            averageWidth= averageWidth/columnCount;//均分列数的图片宽度
            itemWidth=averageWidth;
        }

        if (displayCount ==1&&singleImageScale!=1){
            itemWidth = (int) (itemWidth *singleImageScale);
        }
        itemHeight =(int) (itemWidth * imageRatio);

        final int desireHeight=getDesireHeight();
        setMeasuredDimension(desireWidth, desireHeight);
    }

    private long touchDownTime = 0;
    private float touchDownX = 0.0f, touchDownY = 0.0f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With clicks disabled, all events go to the default View handling.
        if (!imageClickable) return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownTime = System.currentTimeMillis();
                // Consuming DOWN only when it lands on a cell makes the view receive the matching
                // UP; otherwise default handling decides.
                if (hitTest(touchDownX, touchDownY) >= 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                long endTime = System.currentTimeMillis();
                // A tap means under 20 px of movement on each axis and under 500 ms; the cell is
                // chosen from the DOWN position, not the UP position.
                if (Math.abs(event.getX() - touchDownX) < 20
                        && Math.abs(event.getY() - touchDownY) < 20
                        && (endTime - touchDownTime) < 500) {
                    final int place = hitTest(touchDownX, touchDownY);
                    if (place >= 0) {
                        notifyItemClick(place);
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Flags are stored before showImages runs, so its change detection compares the new flags
     * against lastMarkFlags.
     */
    public void setImageUrlsWithMarks(String[] imageUrls, ImageType imageType, ViewGroup parentView, int[] markFlags) {
        this.markFlags = markFlags;
        setImageUrls(imageUrls, imageType, parentView);
    }

    /**
     * Reloads when the URL content differs, when any slot is still null, or when non-null mark
     * flags differ by content from the previous ones; otherwise it returns without work.
     */
    public void showImages(String[] imageUrls, int[] imageTypes, ImageType imageType, ViewGroup parentView) {
        // 如果相同，则不在绘制
        if (this.imageUrls != null && Arrays.deepEquals(this.imageUrls, imageUrls)){
            // 判断图片是否被回收，如果已经被回收，则需要再次设置数据
            boolean isRecycled = bitmaps == null;
            if (bitmaps !=null){
                for (int i=0;i<bitmaps.length;i++){
                    if (bitmaps[i]==null){
                        isRecycled=true;
                        logWarning(StringUtil.concat("图片被回收了，需要重新加载 ", i));
                        break;
                    }
                }
            }
            // 判断标签是否变化，如果已经变化，则需要再次设置数据
            boolean isTagChanged=false;
            if (markFlags!=null&&!Arrays.equals(lastMarkFlags,markFlags)){
                isTagChanged=true;
            }
            // 内容没变化且图片没有被回收则直接返回
            if (!isRecycled&&!isTagChanged){
                logTrace("已经绘制图片，无需重新绘制");
                return;
            }
        }
        logTrace("showImages");
        this.imageUrls = imageUrls;
        this.imageTypes = imageTypes;

        // Height depends on displayCount, so a new count needs a fresh measure pass.
        int lastCount=displayCount;
        updateCount(imageUrls.length);

        if (displayCount!=lastCount){
            requestLayout();
        }

        // A redraw is requested when a parent view is given or the mark flags changed.
        if(parentView != null){
            invalidate();
        } else if (markFlags!=null&&!Arrays.equals(lastMarkFlags,markFlags)){
            invalidate();
        }

        // Keeps the same array reference rather than a copy, so the next comparison is against
        // whatever that array holds then.
        lastMarkFlags = markFlags;
        // Starts a load for every displayed index, including ones loaded before, since updateCount
        // has just emptied all the slots.
        for (int i = 0; i < displayCount; i++) {
            loadImage(i, imageUrls[i], imageType);
        }
    }

}
