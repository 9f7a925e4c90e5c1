/*
 * RecyclerView adapter that shows a growing list of bitmaps. Each bitmap sits in an ImageView of a
 * fixed itemWidth, except the last item, which uses lastItemWidth. The width is set both when a
 * holder is created and on every bind, because holders are reused across positions.
 */
package i.s0.b.b0.c0.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.lovesnail.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    /**
     * Only ever appended to; nothing here removes entries.
     */
    private List<Bitmap> thumbs = new ArrayList<>();
    private int itemWidth;
    /**
     * Starts equal to itemWidth. A change takes effect the next time the last position is bound.
     */
    public int lastItemWidth;
    private LayoutInflater inflater;

    public void addThumbnail(Bitmap thumb) {
        this.thumbs.add(thumb);
        // Rebinding everything also gives the previous last item back its itemWidth.
        this.notifyDataSetChanged();
    }

    public Bitmap getThumbnail(int index) {
        // Returns null when the list is empty or the index is past the end.
        if (this.thumbs != null && !this.thumbs.isEmpty() && index < this.thumbs.size()) {
            return this.thumbs.get(index);
        }

        return null;
    }

    public ThumbnailAdapter(Context context, int itemWidth) {
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.lastItemWidth = itemWidth;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View contentView = this.inflater.inflate(R.layout.video_thumb_item_layout, parent, false);
        return new ThumbnailViewHolder(contentView, this.itemWidth);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        Bitmap bitmap = this.thumbs.get(position);
        holder.thumbView.setImageBitmap(bitmap);

        int currentItemWidth = this.itemWidth;
        final ViewGroup.LayoutParams layoutParams = holder.thumbView.getLayoutParams();
        // The cast requires the thumb view to sit inside a LinearLayout in the item layout.
        LinearLayout.LayoutParams layoout = (LinearLayout.LayoutParams) layoutParams;
        // Every position other than the last gets itemWidth again, so a reused holder does not
        // keep the last item's width.
        if (position == this.getItemCount() - 1) {
            currentItemWidth = this.lastItemWidth;
        }
        layoout.width = currentItemWidth;
        holder.thumbView.setLayoutParams(layoout);
    }

    @Override
    public int getItemCount() {
        return this.thumbs.size();
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThumbnailViewHolder(View view, int itemWidth) {
            super(view);
            this.thumbView = view.findViewById(R.id.thumb);

            // Width is applied once here so that new holders have the right size before their
            // first bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.thumbView.getLayoutParams();
            layoutParams.width = itemWidth;
            this.thumbView.setLayoutParams(layoutParams);
        }
    }
}
