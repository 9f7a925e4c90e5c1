/*
 * Wraps fragment_chat_single_new so callers get its root LinearLayout and the message list, a
 * LoadMoreRecyclerView, as typed fields. Both inflate methods end in bind, which looks up the one
 * required id and throws a NullPointerException naming it when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.list.LoadMoreRecyclerView;

public final class ChatSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView msgRecyclerView;

  private ChatSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreRecyclerView msgRecyclerView) {
    this.rootView = rootView;
    this.msgRecyclerView = msgRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here; attaching is done by addView
    // below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_chat_single_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSingleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.msg_recycler_view;
      LoadMoreRecyclerView msgRecyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ChatSingleBinding((LinearLayout) rootView, msgRecyclerView);
    }
    // Reached only when msg_recycler_view was not found, so id always names it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
