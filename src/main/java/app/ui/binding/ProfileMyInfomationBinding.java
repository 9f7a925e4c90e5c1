/*
 * Binds the profile_my_infomation layout: a LinearLayout root with three ImageView views, nine
 * LinearLayout containers, nine LargerSizeTextView views and a nested line view. Inflation always
 * ends in bind. bind searches the ids in a fixed order and throws a NullPointerException naming
 * the first missing one. The line_school view is wrapped by ProfileViewLineBinding.bind and kept
 * only as that nested binding, so its children are reached through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

    /**
     * Holds the views of the profile_my_infomation layout, looked up with {@code findViewById}.
     */
    public final class ProfileMyInfomationBinding implements ViewBinding {
      /**
       * Root LinearLayout. bind casts the given view to this type only when building the instance,
       * after every lookup has succeeded; any other root type then fails with ClassCastException.
       */
      @NonNull
      private final LinearLayout rootView;

      /**
       * Only three ImageView fields are bound, from the hometown, name and work delete-tip ids.
       */
      @NonNull
      public final ImageView ivHometownDeleteTip;

      @NonNull
      public final ImageView ivNameDeleteTip;

      @NonNull
      public final ImageView ivWorkDeleteTip;

      /**
       * Holds the nested binding produced from the line_school view, not the view itself.
       */
      @NonNull
      public final ProfileViewLineBinding lineSchool;

      @NonNull
      public final LinearLayout llAge;

      @NonNull
      public final LinearLayout llCurLocation;

      @NonNull
      public final LinearLayout llEducation;

      @NonNull
      public final LinearLayout llHeight;

      @NonNull
      public final LinearLayout llHometown;

      @NonNull
      public final LinearLayout llName;

      @NonNull
      public final LinearLayout llSchool;

      @NonNull
      public final LinearLayout llSex;

      @NonNull
      public final LinearLayout llWork;

      @NonNull
      public final LargerSizeTextView tvAge;

      @NonNull
      public final LargerSizeTextView tvEducation;

      @NonNull
      public final LargerSizeTextView tvHeight;

      @NonNull
      public final LargerSizeTextView tvHometown;

      @NonNull
      public final LargerSizeTextView tvLocation;

      @NonNull
      public final LargerSizeTextView tvName;

      @NonNull
      public final LargerSizeTextView tvSchool;

      @NonNull
      public final LargerSizeTextView tvSex;

      @NonNull
      public final LargerSizeTextView tvWork;

      /**
       * Private; bind is the only caller and passes twenty-three non-null arguments: the root plus
       * the twenty-two lookup results, with line_school passed as its nested binding.
       */
      private ProfileMyInfomationBinding(@NonNull LinearLayout rootView,
          @NonNull ImageView ivHometownDeleteTip, @NonNull ImageView ivNameDeleteTip,
          @NonNull ImageView ivWorkDeleteTip, @NonNull ProfileViewLineBinding lineSchool,
          @NonNull LinearLayout llAge, @NonNull LinearLayout llCurLocation,
          @NonNull LinearLayout llEducation, @NonNull LinearLayout llHeight,
          @NonNull LinearLayout llHometown, @NonNull LinearLayout llName,
          @NonNull LinearLayout llSchool, @NonNull LinearLayout llSex, @NonNull LinearLayout llWork,
          @NonNull LargerSizeTextView tvAge, @NonNull LargerSizeTextView tvEducation,
          @NonNull LargerSizeTextView tvHeight, @NonNull LargerSizeTextView tvHometown,
          @NonNull LargerSizeTextView tvLocation, @NonNull LargerSizeTextView tvName,
          @NonNull LargerSizeTextView tvSchool, @NonNull LargerSizeTextView tvSex,
          @NonNull LargerSizeTextView tvWork) {
        this.rootView = rootView;
        this.ivHometownDeleteTip = ivHometownDeleteTip;
        this.ivNameDeleteTip = ivNameDeleteTip;
        this.ivWorkDeleteTip = ivWorkDeleteTip;
        this.lineSchool = lineSchool;
        this.llAge = llAge;
        this.llCurLocation = llCurLocation;
        this.llEducation = llEducation;
        this.llHeight = llHeight;
        this.llHometown = llHometown;
        this.llName = llName;
        this.llSchool = llSchool;
        this.llSex = llSex;
        this.llWork = llWork;
        this.tvAge = tvAge;
        this.tvEducation = tvEducation;
        this.tvHeight = tvHeight;
        this.tvHometown = tvHometown;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvSchool = tvSchool;
        this.tvSex = tvSex;
        this.tvWork = tvWork;
      }

      @Override
      @NonNull
      public LinearLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ProfileMyInfomationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ProfileMyInfomationBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, since attachToRoot is false. Attaching happens
        // below with addView, and only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.profile_my_infomation, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ProfileMyInfomationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each first writes id, so a break carries the failing id
        // out of this block. For example, if iv_name_delete_tip is absent, iv_hometown_delete_tip
        // was already found, the message names iv_name_delete_tip, and line_school and everything
        // after it are never searched.
        missingId: {
          id = R.id.iv_hometown_delete_tip;
          ImageView ivHometownDeleteTip = (ImageView) rootView.findViewById(id);
          if (ivHometownDeleteTip == null) {
            break missingId;
          }

          id = R.id.iv_name_delete_tip;
          ImageView ivNameDeleteTip = (ImageView) rootView.findViewById(id);
          if (ivNameDeleteTip == null) {
            break missingId;
          }

          id = R.id.iv_work_delete_tip;
          ImageView ivWorkDeleteTip = (ImageView) rootView.findViewById(id);
          if (ivWorkDeleteTip == null) {
            break missingId;
          }

          id = R.id.line_school;
          // Fetched as a plain View because it is handed to the nested binding rather than stored.
          View lineSchool = rootView.findViewById(id);
          if (lineSchool == null) {
            break missingId;
          }
          // Called only after the null check above, so the nested bind always gets a non-null
          // view. It runs before the ll_ lookups, so anything it throws surfaces before those ids
          // are checked.
          ProfileViewLineBinding binding_lineSchool = ProfileViewLineBinding.bind(lineSchool);

          // Each cast in the LinearLayout lookups assumes the found view is a LinearLayout. A view
          // with such an id but another type throws ClassCastException at the cast, not the
          // missing-view exception.
          id = R.id.ll_age;
          LinearLayout llAge = (LinearLayout) rootView.findViewById(id);
          if (llAge == null) {
            break missingId;
          }

          id = R.id.ll_cur_location;
          LinearLayout llCurLocation = (LinearLayout) rootView.findViewById(id);
          if (llCurLocation == null) {
            break missingId;
          }

          id = R.id.ll_education;
          LinearLayout llEducation = (LinearLayout) rootView.findViewById(id);
          if (llEducation == null) {
            break missingId;
          }

          id = R.id.ll_height;
          LinearLayout llHeight = (LinearLayout) rootView.findViewById(id);
          if (llHeight == null) {
            break missingId;
          }

          id = R.id.ll_hometown;
          LinearLayout llHometown = (LinearLayout) rootView.findViewById(id);
          if (llHometown == null) {
            break missingId;
          }

          id = R.id.ll_name;
          LinearLayout llName = (LinearLayout) rootView.findViewById(id);
          if (llName == null) {
            break missingId;
          }

          id = R.id.ll_school;
          LinearLayout llSchool = (LinearLayout) rootView.findViewById(id);
          if (llSchool == null) {
            break missingId;
          }

          id = R.id.ll_sex;
          LinearLayout llSex = (LinearLayout) rootView.findViewById(id);
          if (llSex == null) {
            break missingId;
          }

          id = R.id.ll_work;
          LinearLayout llWork = (LinearLayout) rootView.findViewById(id);
          if (llWork == null) {
            break missingId;
          }

          // The nine LargerSizeTextView lookups follow the same pattern from tv_age through
          // tv_work. A missing one reports its own id; for example, R.id.tv_height if only that
          // view is absent.
          id = R.id.tv_age;
          LargerSizeTextView tvAge = (LargerSizeTextView) rootView.findViewById(id);
          if (tvAge == null) {
            break missingId;
          }

          id = R.id.tv_education;
          LargerSizeTextView tvEducation = (LargerSizeTextView) rootView.findViewById(id);
          if (tvEducation == null) {
            break missingId;
          }

          id = R.id.tv_height;
          LargerSizeTextView tvHeight = (LargerSizeTextView) rootView.findViewById(id);
          if (tvHeight == null) {
            break missingId;
          }

          id = R.id.tv_hometown;
          LargerSizeTextView tvHometown = (LargerSizeTextView) rootView.findViewById(id);
          if (tvHometown == null) {
            break missingId;
          }

          id = R.id.tv_location;
          LargerSizeTextView tvLocation = (LargerSizeTextView) rootView.findViewById(id);
          if (tvLocation == null) {
            break missingId;
          }

          id = R.id.tv_name;
          LargerSizeTextView tvName = (LargerSizeTextView) rootView.findViewById(id);
          if (tvName == null) {
            break missingId;
          }

          id = R.id.tv_school;
          LargerSizeTextView tvSchool = (LargerSizeTextView) rootView.findViewById(id);
          if (tvSchool == null) {
            break missingId;
          }

          id = R.id.tv_sex;
          LargerSizeTextView tvSex = (LargerSizeTextView) rootView.findViewById(id);
          if (tvSex == null) {
            break missingId;
          }

          id = R.id.tv_work;
          LargerSizeTextView tvWork = (LargerSizeTextView) rootView.findViewById(id);
          if (tvWork == null) {
            break missingId;
          }

          // The root cast happens only here, after all twenty-two lookups, so a root of the wrong
          // type is reported only once every id has been found.
          return new ProfileMyInfomationBinding((LinearLayout) rootView, ivHometownDeleteTip,
              ivNameDeleteTip, ivWorkDeleteTip, binding_lineSchool, llAge, llCurLocation,
              llEducation, llHeight, llHometown, llName, llSchool, llSex, llWork, tvAge,
              tvEducation, tvHeight, tvHometown, tvLocation, tvName, tvSchool, tvSex, tvWork);
        }
        // Reached only by a break; getResourceName converts the numeric id into the resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
