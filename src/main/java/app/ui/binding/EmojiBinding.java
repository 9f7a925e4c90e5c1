/*
 * Holds typed references into the inflated emoji panel layout: a send button with its label, a
 * delete button inside a frame, and the emoji RecyclerView. Both inflate overloads build the view
 * tree and pass it to bind. bind finds the five views by id in order and returns a new instance
 * only if each one exists; otherwise it throws, naming the missing view. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

public final class EmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout btnSend;

  @NonNull
  public final LargerSizeTextView btnText;

  @NonNull
  public final FrameLayout flayoutDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvEmoji;

  private EmojiBinding(@NonNull ConstraintLayout root, @NonNull FixAspectRatioFrameLayout btnSend,
      @NonNull LargerSizeTextView btnText, @NonNull FrameLayout flayoutDelete,
      @NonNull ImageView ivDelete, @NonNull RecyclerView rvEmoji) {
    this.root = root;
    this.btnSend = btnSend;
    this.btnText = btnText;
    this.flayoutDelete = flayoutDelete;
    this.ivDelete = ivDelete;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout params. When
    // attachToParent is true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If both btn_text and iv_delete were
    // absent, the error would name only btn_text.
    missingId: {
      id = R.id.btn_send;
      FixAspectRatioFrameLayout btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_text;
      LargerSizeTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.flayout_delete;
      FrameLayout flayoutDelete = rootView.findViewById(id);
      if (flayoutDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = rootView.findViewById(id);
      if (rvEmoji == null) {
        break missingId;
      }

      return new EmojiBinding((ConstraintLayout) rootView, btnSend, btnText, flayoutDelete, ivDelete,
          rvEmoji);
    }
    // getResourceName returns the full name in package:type/entry form, such as
    // package:id/rv_emoji, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
