/*
 * Binds the item_post_user_qa layout, whose LinearLayout root holds two LargerSizeTextView items,
 * a RadiusContainer, a question LinearLayout, a split line image, a TopCommonView and a title.
 * bind checks seven ids in order and throws, naming the first that is absent. The root itself is
 * also exposed as rootLayout, without a lookup. The inflate methods only build the tree and hand
 * it to bind.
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
import com.pelrotia.lovesnail.ui.post.ui.TopCommonView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class ItemPostUserQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView itemContent;

  @NonNull
  public final LargerSizeTextView itemTitle;

  @NonNull
  public final RadiusContainer layoutBg;

  @NonNull
  public final LinearLayout llQuesContainer;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a findViewById call.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final TopCommonView topCommonView;

  @NonNull
  public final LargerSizeTextView tvTitle;

  private ItemPostUserQaBinding(@NonNull LinearLayout rootView,
      @NonNull LargerSizeTextView itemContent, @NonNull LargerSizeTextView itemTitle,
      @NonNull RadiusContainer layoutBg, @NonNull LinearLayout llQuesContainer,
      @NonNull LinearLayout rootLayout, @NonNull ImageView splitLine,
      @NonNull TopCommonView topCommonView, @NonNull LargerSizeTextView tvTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
    this.layoutBg = layoutBg;
    this.llQuesContainer = llQuesContainer;
    this.rootLayout = rootLayout;
    this.splitLine = splitLine;
    this.topCommonView = topCommonView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostUserQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostUserQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_user_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostUserQaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.item_content;
      LargerSizeTextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      RadiusContainer layoutBg = rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.ll_ques_container;
      LinearLayout llQuesContainer = rootView.findViewById(id);
      if (llQuesContainer == null) {
        break missingId;
      }

      // No id is set or checked for this step, because the root is always present. id still holds
      // R.id.ll_ques_container here, and that does no harm because the next assignment changes it
      // before any break.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      // rootView is cast twice, here and for rootLayout above, so both fields point to one
      // LinearLayout; a root of another type already fails at the earlier cast.
      return new ItemPostUserQaBinding((LinearLayout) rootView, itemContent, itemTitle, layoutBg,
          llQuesContainer, rootLayout, splitLine, topCommonView, tvTitle);
    }
    // For example, with split_line missing, the first four lookups pass and id is set to
    // R.id.split_line. The break then lands here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
