/*
 * Wraps the user card fragment layout: a FrameLayout root with a CommonEmptyView and a
 * StickRecyclerView list. bind resolves both by id, checking the empty view first, and throws
 * naming whichever is absent first. The binding only holds the views and sets no state on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.feed.view.StickRecyclerView;
import com.pelrotia.lovesnail.view.CommonEmptyView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final StickRecyclerView userInfoList;

  private UserCardBinding(@NonNull FrameLayout rootView, @NonNull CommonEmptyView emptyView,
      @NonNull StickRecyclerView userInfoList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.userInfoList = userInfoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without the inflater attaching it. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on break it identifies common_empty_view or user_info_list,
    // whichever was missing first.
    int id;
    missingId: {
      id = R.id.common_empty_view;
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.user_info_list;
      StickRecyclerView userInfoList = rootView.findViewById(id);
      if (userInfoList == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups and throws ClassCastException for a root of
      // another type.
      return new UserCardBinding((FrameLayout) rootView, emptyView, userInfoList);
    }
    // The id is converted to its package:type/entry name, so a missing list shows up with its
    // user_info_list entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
