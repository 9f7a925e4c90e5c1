/*
 * Wraps the inflated activity_profile layout in typed references to its title bar, tab strip,
 * pager and four text views, so callers need no repeated lookups. Both inflate overloads lead into
 * bind. bind can also be called on its own with a view inflated elsewhere. bind resolves every
 * child by id once and hands them to the private constructor. A binding keeps no state beyond
 * these final references, all fixed when it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.home.NoScrollViewPager;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView backText;

  @NonNull
  public final TextView examineText;

  @NonNull
  public final LargerSizeTextView nameText;

  @NonNull
  public final LargerSizeTextView saveText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only bind calls this constructor. backText, nameText and saveText share one type, so only the
   * order of arguments in that call keeps them in their matching fields; a swap would still
   * compile.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout titleLayout,
      @NonNull TabLayout tabLayout, @NonNull LargerSizeTextView backText,
      @NonNull TextView examineText, @NonNull LargerSizeTextView nameText,
      @NonNull LargerSizeTextView saveText, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tabLayout = tabLayout;
    this.backText = backText;
    this.examineText = examineText;
    this.nameText = nameText;
    this.saveText = saveText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and gets no layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root receives layout parameters that suit
    // it. Attaching is always refused here and done by addView below when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null breaks out, leaving later views unchecked,
    // so at most one missing id is reported. For example, if tv_back is absent, id still holds
    // that id after the break, and the message ends with the resource name whose entry part is
    // tv_back.
    missingId: {
      id = R.id.ll_title;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      LargerSizeTextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tv_examine;
      TextView examineText = rootView.findViewById(id);
      if (examineText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LargerSizeTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      LargerSizeTextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout raises
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityProfileBinding((LinearLayout) rootView, titleLayout, tabLayout, backText,
          examineText, nameText, saveText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
