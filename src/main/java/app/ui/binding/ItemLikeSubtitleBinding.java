/*
 * Binds a list item with a ConstraintLayout root, which is exposed both through getRoot and as
 * rootLayout, and two text views for the title and subtitle. bind looks up tv_subtitle and then
 * tv_title, so if both are missing, only tv_subtitle is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemLikeSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final LargerSizeTextView tvTitle;

  private ItemLikeSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvSubtitle,
      @NonNull LargerSizeTextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeSubtitleBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as rootLayout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Holds the id of the lookup in progress, so the error path after the block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = (LargerSizeTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object, cast twice, so getRoot() and rootLayout
      // return the same view.
      return new ItemLikeSubtitleBinding((ConstraintLayout) rootView, rootLayout, tvSubtitle,
          tvTitle);
    }
    // Reached only by a break out of the block; getResourceName gives the qualified name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
