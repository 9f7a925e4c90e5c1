/*
 * Wraps the view tree of its layout, exposing eleven named children plus the root as final fields.
 * Both inflate overloads funnel into bind, which resolves the children in the order the fields are
 * declared. It constructs the binding only when all of them exist, and otherwise throws naming the
 * first absent ID. Callers read the fields directly, and this class adds no listeners or state of
 * its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.home.NoScrollViewPager;
import com.pelrotia.lovesnail.ui.msg.chat.ChatTitleBar;
import com.pelrotia.lovesnail.ui.msg.chat.record.VoiceArcView;

/**
 * Binds the layout activity_chat_single.
 */
public final class ActivityChatSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not found by ID but is the view bind
   * received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fakeIvSendPhoto;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FrameLayout flayoutTab;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final VoiceArcView rootRecordVoice;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ChatTitleBar titleBar;

  @NonNull
  public final TextView tvOtherLogOff;

  @NonNull
  public final TextView tvVoiceBtn;

  /**
   * Declared as NoScrollViewPager, so the view at R.id.viewPager must be that class, because
   * findViewById's generic result is cast on assignment and any other class throws
   * ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityChatSingleBinding(@NonNull FrameLayout rootView, @NonNull ImageView fakeIvSendPhoto,
      @NonNull FrameLayout flMask, @NonNull FrameLayout flayoutTab,
      @NonNull FrameLayout inputContainer, @NonNull LinearLayout llRoot,
      @NonNull VoiceArcView rootRecordVoice, @NonNull TabLayout tabLayout,
      @NonNull ChatTitleBar titleBar, @NonNull TextView tvOtherLogOff,
      @NonNull TextView tvVoiceBtn, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.fakeIvSendPhoto = fakeIvSendPhoto;
    this.flMask = flMask;
    this.flayoutTab = flayoutTab;
    this.inputContainer = inputContainer;
    this.llRoot = llRoot;
    this.rootRecordVoice = rootRecordVoice;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvOtherLogOff = tvOtherLogOff;
    this.tvVoiceBtn = tvVoiceBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params and the root stays detached.
   */
  @NonNull
  public static ActivityChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Leaving attachToRoot false while passing parent lets the inflater size layout params for
   * parent yet return the inflated root itself. addView then attaches it, and bind runs on that
   * root in both cases. A true flag needs a non-null parent.
   */
  @NonNull
  public static ActivityChatSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each findViewById so the failure path after this block can report which
    // lookup broke out. A missing tabLayout, for instance, stops the search with six earlier views
    // already found and the four later ones never searched.
    missingId: {
      id = R.id.fake_iv_send_photo;
      ImageView fakeIvSendPhoto = rootView.findViewById(id);
      if (fakeIvSendPhoto == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      FrameLayout flMask = rootView.findViewById(id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.flayout_tab;
      FrameLayout flayoutTab = rootView.findViewById(id);
      if (flayoutTab == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.root_record_voice;
      VoiceArcView rootRecordVoice = rootView.findViewById(id);
      if (rootRecordVoice == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ChatTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_other_log_off;
      TextView tvOtherLogOff = rootView.findViewById(id);
      if (tvOtherLogOff == null) {
        break missingId;
      }

      id = R.id.tv_voice_btn;
      TextView tvVoiceBtn = rootView.findViewById(id);
      if (tvVoiceBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so no constructor argument is null.
      return new ActivityChatSingleBinding((FrameLayout) rootView, fakeIvSendPhoto, flMask, flayoutTab,
          inputContainer, llRoot, rootRecordVoice, tabLayout, titleBar, tvOtherLogOff, tvVoiceBtn,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a required child fails at bind time instead of leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
