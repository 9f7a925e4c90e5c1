/*
 * A grid adapter over flash pictures that builds one `MomentImageV` per position. Each view's
 * image gets a square size from `NineGridlayout.getImageSize` for the whole list. Its data carries
 * the picture URL, flash point text, tips, a spacing value and the show-tips flag. A null item
 * list gives a count of zero and null items.
 */
package app.ui.imagegrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse;
import com.pelrotia.lovesnail.ui.post.ui.MomentImageV;
import com.pelrotia.lovesnail.ui.post.ui.NineGridlayout;

import com.pelrotia.lovesnail.ui.post.bean.MomentImageVData;

import java.util.List;

public class FlashPicAdapter extends GridAdapter<MomentInfosResponse.FlashPic> {

    private boolean showTips = false;

    /**
     * `tip` becomes `showTips`, which is passed into the data of every view this adapter creates.
     */
    public FlashPicAdapter(Context context, List<MomentInfosResponse.FlashPic> items, boolean tip) {
        super(context, items);
        this.showTips = tip;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItemUrl(int position) {
        // An index outside a non-null list throws from `List.get` rather than returning null.
        return getItem(position) == null ? null : getItem(position).getUrl();
    }

    @Override
    public View createView(int position) {
        MomentImageV momentImageV = new MomentImageV(context, null, 0);
        MomentInfosResponse.FlashPic item = getItem(position);
        // For example, a one-picture list passes spacing 24, while a three-picture list passes 12.
        int spaceWith = 12;
        if (items.size() == 1) {
            spaceWith = 24;
        }
        // Width and height both take the same list-wide size, so every cell in one grid is an
        // equal square.
        ViewGroup.LayoutParams layoutParams = momentImageV.getImageView().getLayoutParams();
        layoutParams.width = NineGridlayout.getImageSize(items);
        layoutParams.height = NineGridlayout.getImageSize(items);
        momentImageV.getImageView().setLayoutParams(layoutParams);
        momentImageV.setData(new MomentImageVData(item.getUrl(), item.getFlashPointText(),item.getTips(), spaceWith,showTips));
        return momentImageV;
    }

    @Override
    public MomentInfosResponse.FlashPic getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids follow position, not item identity.
        return position;
    }

}
