/*
 * Binds the item_idea layout, a FrameLayout root with one idea block holding a question text, an
 * answer text and an edit-or-update icon. inflate produces the view tree and passes its root to
 * bind. bind looks up the four required children by ID and returns them as typed final fields, or
 * throws a NullPointerException naming the first ID that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemIdeaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answerOneText;

  @NonNull
  public final FrameLayout ideaOneLayout;

  @NonNull
  public final ImageView editOrUpdateIcon;

  @NonNull
  public final LargerSizeTextView questionOneText;

  /**
   * answerOneText is a plain TextView while questionOneText is a LargerSizeTextView, so only the
   * question field exposes that class's own members.
   */
  private ItemIdeaBinding(@NonNull FrameLayout rootView, @NonNull TextView answerOneText,
      @NonNull FrameLayout ideaOneLayout, @NonNull ImageView editOrUpdateIcon,
      @NonNull LargerSizeTextView questionOneText) {
    this.rootView = rootView;
    this.answerOneText = answerOneText;
    this.ideaOneLayout = ideaOneLayout;
    this.editOrUpdateIcon = editOrUpdateIcon;
    this.questionOneText = questionOneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives this
    // layout's root. A null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaBinding bind(@NonNull View rootView) {
    // Lookups go fl_idea_one, iv_edit_or_update_1, tv_answer_one, tv_question_one. If both texts
    // are absent, tv_answer_one is the one reported.
    int id;
    missingId: {
      id = R.id.fl_idea_one;
      FrameLayout ideaOneLayout = rootView.findViewById(id);
      if (ideaOneLayout == null) {
        break missingId;
      }

      id = R.id.iv_edit_or_update_1;
      ImageView editOrUpdateIcon = rootView.findViewById(id);
      if (editOrUpdateIcon == null) {
        break missingId;
      }

      id = R.id.tv_answer_one;
      TextView answerOneText = rootView.findViewById(id);
      if (answerOneText == null) {
        break missingId;
      }

      id = R.id.tv_question_one;
      LargerSizeTextView questionOneText = rootView.findViewById(id);
      if (questionOneText == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all four lookups, so a wrongly typed root surfaces as a
      // ClassCastException, not as a missing ID.
      return new ItemIdeaBinding((FrameLayout) rootView, answerOneText, ideaOneLayout,
          editOrUpdateIcon, questionOneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
