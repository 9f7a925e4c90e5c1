/*
 * Binds the item_like_info layout, a LinearLayout root holding three required TextViews that are
 * exposed as final fields once found. inflate builds the views, optionally adds them to a parent,
 * and passes the root to bind. bind either returns a complete binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ItemLikeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dislike;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvInfo;

  private ItemLikeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView dislike,
      @NonNull TextView tvDislike, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.dislike = dislike;
    this.tvDislike = tvDislike;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the first view that was not found; the ids after it are never checked.
    missingId: {
      id = R.id.dislike;
      TextView dislike = (TextView) rootView.findViewById(id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.tv_dislike;
      TextView tvDislike = (TextView) rootView.findViewById(id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemLikeInfoBinding((LinearLayout) rootView, dislike, tvDislike, tvInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; for example, it ends in id/tv_dislike when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
