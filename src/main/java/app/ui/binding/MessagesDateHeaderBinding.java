/*
 * Binds the date header row of a message list, which has two text views under a LinearLayout root.
 * bind looks up the date and time children. It then reuses the root as headerContainer, so
 * headerContainer and getRoot() are the same view. If either child is missing, bind throws a
 * NullPointerException naming that id.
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

public final class MessagesDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * Not a child: bind assigns the root view here, so changes made through this field affect
   * getRoot() as well.
   */
  @NonNull
  public final LinearLayout headerContainer;

  private MessagesDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.timeText = timeText;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent is honoured by addView below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.messages_item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesDateHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // The labeled block keeps id pointing at the lookup that failed, so the exception below can
    // name it.
    missingId: {
      id = R.id.date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the layout must
      // give its time view that shared id for the lookup to succeed.
      id = com.mm.rifle.R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // No lookup: the root is cast and reused, so this step can fail only with
      // ClassCastException, never through the missing-view path.
      LinearLayout headerContainer = (LinearLayout) rootView;

      return new MessagesDateHeaderBinding((LinearLayout) rootView, dateText, timeText,
          headerContainer);
    }
    // Only a break reaches here, with id set to either date or time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
