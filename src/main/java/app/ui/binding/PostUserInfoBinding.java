/*
 * Binds the item_post_user_info layout: a LinearLayout holding a split-line image, a
 * TopCommonView, and title and content text views. Both inflate overloads lead to bind, which
 * resolves split_line, top_common_view, tv_content and tv_title in that order. It either returns a
 * fully populated instance or throws a NullPointerException naming the first id it could not find.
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

public final class PostUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splitLine;

  /**
   * Found by a plain id lookup like the other fields; the views inside TopCommonView are not bound
   * here.
   */
  @NonNull
  public final TopCommonView topCommonView;

  @NonNull
  public final LargerSizeTextView tvContent;

  @NonNull
  public final LargerSizeTextView tvTitle;

  private PostUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView splitLine,
      @NonNull TopCommonView topCommonView, @NonNull LargerSizeTextView tvContent,
      @NonNull LargerSizeTextView tvTitle) {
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
  public static PostUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's root, which is what bind expects;
    // attaching, if asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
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

      // Reached only after all four lookups succeed; the root cast requires a LinearLayout.
      return new PostUserInfoBinding((LinearLayout) rootView, splitLine, topCommonView, tvContent,
          tvTitle);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
