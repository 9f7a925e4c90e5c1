/*
 * Wraps the item_post_user_live_address layout as typed references: a LinearLayout root holding a
 * split line image, a shared top view, and title and content texts. Both inflate methods end in
 * bind, which checks the four child ids in field order and throws with the resource name of the
 * first one missing.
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

public final class ItemPostUserLiveAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final TopCommonView topCommonView;

  @NonNull
  public final LargerSizeTextView tvContent;

  @NonNull
  public final LargerSizeTextView tvTitle;

  private ItemPostUserLiveAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView splitLine, @NonNull TopCommonView topCommonView,
      @NonNull LargerSizeTextView tvContent, @NonNull LargerSizeTextView tvTitle) {
    this.rootView = rootView;
    this.splitLine = splitLine;
    this.topCommonView = topCommonView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostUserLiveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostUserLiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root for it without attaching. With attachToParent true,
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_post_user_live_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostUserLiveAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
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

      // tv_content is checked before tv_title, so a layout missing both reports tv_content.
      id = R.id.tv_content;
      LargerSizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null, so each public field is set.
      // A root that is not a LinearLayout throws ClassCastException on the cast.
      return new ItemPostUserLiveAddressBinding((LinearLayout) rootView, splitLine, topCommonView,
          tvContent, tvTitle);
    }
    // The name comes from the root's resources; for example, it ends in id/split_line when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
