/*
 * Supplies the pages of a ViewPager showing top banner images. Each page is inflated from
 * listitem_top_banner and its image is loaded with Glide from the BannerItem's URL. When a
 * TwoFingerZoomViewHelper is given, touches on the image hand that image to the helper. setItems
 * replaces the content and triggers a refresh, and because getItemPosition returns POSITION_NONE,
 * every existing page is rebuilt afterwards.
 */
package ui.home.topbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.CommonKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.recommend.BannerItem;
import app.utils.TwoFingerZoomViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部 banner 的 ViewPager 适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

    private List<BannerItem> items = new ArrayList<>();

    private Context context;
    /**
     * -1 marks values not supplied, as with the two-argument constructor; autoPlay likewise stays
     * false there.
     */
    private int initialPosition = -1, pageWidth = -1;
    private boolean autoPlay = false;
    private TwoFingerZoomViewHelper listener;

    public BannerPagerAdapter(Context context, TwoFingerZoomViewHelper listener) {
        this.context = context;
        this.listener = listener;
    }

    public BannerPagerAdapter(Context context, TwoFingerZoomViewHelper listener, int pageWidth, int initialPosition,
                              boolean autoPlay) {
        this.context = context;
        this.listener = listener;
        this.pageWidth = pageWidth;
        this.initialPosition = initialPosition;
        this.autoPlay = autoPlay;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position is expected to lie within the current items list.
        BannerItem item = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_top_banner, container, false);
        ImageView imageView = view.findViewById(R.id.imageview);
        // Every page image gets the same transition name.
        imageView.setTransitionName("transition_user_image");

        if (context != null) {
            RequestBuilder<Drawable> res = Glide.with(context).load(item.getImageUrl());
            // Selected items are drawn with corners rounded by a radius of CommonKt.dpToPx(100);
            // others load unchanged.
            if (item.isSelected()) {
                res.apply(RequestOptions.bitmapTransform(new RoundedCorners(CommonKt.dpToPx(100))))
                        .into(imageView);
            } else {
                res.into(imageView);
            }
        }

        if (listener != null) {
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch event on the image, so the only effect
                    // of a touch is passing the image to the helper.
                    listener.setTouchTargetView(imageView);
                    return true;
                }
            });
        }

        container.addView(view);
        return view;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again; passing null empties the banner.
     */
    public void setItems(List<BannerItem> items) {
        if (this.items != null) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

}
