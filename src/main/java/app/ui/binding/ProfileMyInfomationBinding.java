package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import f.b.l0;
import f.b.n0;
import f.j0.c;

    /**
     * Holds the views of the profile_my_infomation layout, looked up with {@code findViewById}.
     */
    public final class ProfileMyInfomationBinding implements c {
      /**
       * The same view object that was passed to bind, cast to LinearLayout. If the inflated root
       * is of another type, bind throws ClassCastException.
       */
      @l0
      private final LinearLayout rootView;

      @l0
      public final ImageView ivHometownDeleteTip;

      @l0
      public final ImageView ivNameDeleteTip;

      @l0
      public final ImageView ivWorkDeleteTip;

      /**
       * A nested binding over the view with id line_school, built by ProfileViewLineBinding.bind.
       * It holds a binding, not the view itself.
       */
      @l0
      public final ProfileViewLineBinding lineSchool;

      @l0
      public final LinearLayout llAge;

      @l0
      public final LinearLayout llCurLocation;

      @l0
      public final LinearLayout llEducation;

      @l0
      public final LinearLayout llHeight;

      @l0
      public final LinearLayout llHometown;

      @l0
      public final LinearLayout llName;

      @l0
      public final LinearLayout llSchool;

      @l0
      public final LinearLayout llSex;

      @l0
      public final LinearLayout llWork;

      @l0
      public final LargerSizeTextView tvAge;

      @l0
      public final LargerSizeTextView tvEducation;

      @l0
      public final LargerSizeTextView tvHeight;

      @l0
      public final LargerSizeTextView tvHometown;

      @l0
      public final LargerSizeTextView tvLocation;

      @l0
      public final LargerSizeTextView tvName;

      @l0
      public final LargerSizeTextView tvSchool;

      @l0
      public final LargerSizeTextView tvSex;

      @l0
      public final LargerSizeTextView tvWork;

      /**
       * Private, so instances come only from bind, which returns only after every lookup has found
       * its view.
       */
      private ProfileMyInfomationBinding(@l0 LinearLayout rootView,
          @l0 ImageView ivHometownDeleteTip, @l0 ImageView ivNameDeleteTip,
          @l0 ImageView ivWorkDeleteTip, @l0 ProfileViewLineBinding lineSchool,
          @l0 LinearLayout llAge, @l0 LinearLayout llCurLocation,
          @l0 LinearLayout llEducation, @l0 LinearLayout llHeight,
          @l0 LinearLayout llHometown, @l0 LinearLayout llName,
          @l0 LinearLayout llSchool, @l0 LinearLayout llSex, @l0 LinearLayout llWork,
          @l0 LargerSizeTextView tvAge, @l0 LargerSizeTextView tvEducation,
          @l0 LargerSizeTextView tvHeight, @l0 LargerSizeTextView tvHometown,
          @l0 LargerSizeTextView tvLocation, @l0 LargerSizeTextView tvName,
          @l0 LargerSizeTextView tvSchool, @l0 LargerSizeTextView tvSex,
          @l0 LargerSizeTextView tvWork) {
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

      /**
       * Returns the root view given to bind.
       */
      @Override
      @l0
      public LinearLayout d() {
        return rootView;
      }

      /**
       * Inflates without a parent, so the root gets no layout params from a container and is not
       * attached anywhere.
       */
      @l0
      public static ProfileMyInfomationBinding inflate(@l0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @l0
      public static ProfileMyInfomationBinding inflate(@l0 LayoutInflater inflater,
          @n0 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type. The returned view stays the layout root, which is what bind expects.
        View root = inflater.inflate(R.layout.profile_my_infomation, parent, false);
        if (attachToParent) {
          // parent must be non-null whenever attachToParent is true, or this line throws
          // NullPointerException.
          parent.addView(root);
        }
        return bind(root);
      }

      @l0
      public static ProfileMyInfomationBinding bind(@l0 View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the view that was
        // missing.
        int id;
        // Lookups run in field order and break out on the first null, so only the first missing
        // view is reported. Reaching the return means all 22 lookups succeeded.
        missingId: {
          id = R.id.iv_hometown_delete_tip;
          // A view with this id but of another type throws ClassCastException here. A missing view
          // yields null and is reported after the block.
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
          View lineSchool = rootView.findViewById(id);
          if (lineSchool == null) {
            break missingId;
          }
          // Bound only after the null check, so the nested bind never receives null.
          ProfileViewLineBinding binding_lineSchool = ProfileViewLineBinding.bind(lineSchool);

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

          // The root is cast, not looked up. A root that is not a LinearLayout fails here even
          // after every lookup has passed.
          return new ProfileMyInfomationBinding((LinearLayout) rootView, ivHometownDeleteTip,
              ivNameDeleteTip, ivWorkDeleteTip, binding_lineSchool, llAge, llCurLocation,
              llEducation, llHeight, llHometown, llName, llSchool, llSex, llWork, tvAge,
              tvEducation, tvHeight, tvHometown, tvLocation, tvName, tvSchool, tvSex, tvWork);
        }
        // Turns the numeric id into its full resource name for the message. For example, if only
        // tv_work is absent, the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
