/*
 * Gives typed access to the item_post_img layout: a LinearLayout root with an ImageView, a
 * TopCommonView, a LargerSizeTextView and a NineGridlayout. The two inflate overloads end in bind,
 * which looks each child up by id in that order and builds the object only if every lookup
 * succeeds. Otherwise it throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.post.ui.NineGridlayout;
import com.pelrotia.lovesnail.ui.post.ui.TopCommonView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class PostImgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final TopCommonView topCommonView;

  @NonNull
  public final LargerSizeTextView tvTitle;

  @NonNull
  public final NineGridlayout vImgList;

  private PostImgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView splitLine,
      @NonNull TopCommonView topCommonView, @NonNull LargerSizeTextView tvTitle,
      @NonNull NineGridlayout vImgList) {
    this.rootView = rootView;
    this.splitLine = splitLine;
    this.topCommonView = topCommonView;
    this.tvTitle = tvTitle;
    this.vImgList = vImgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own LinearLayout; attaching, if
    // requested, goes through addView, so bind still receives that root.
    View root = inflater.inflate(R.layout.item_post_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostImgItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.split_line;
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.top_common_view;
      TopCommonView topCommonView = rootView.findViewById(id);
      if (topCommonView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_imgList;
      // The result is cast to NineGridlayout on assignment, so another view class under v_imgList
      // fails here with ClassCastException rather than at the null check.
      NineGridlayout vImgList = rootView.findViewById(id);
      if (vImgList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new PostImgItemBinding((LinearLayout) rootView, splitLine, topCommonView, tvTitle,
          vImgList);
    }
    // getResourceName gives the package-qualified name, such as package:id/tv_title when the title
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
