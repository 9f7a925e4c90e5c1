/*
 * Binds the fragment_my layout, whose LinearLayout root holds eight required children, among them
 * a RecyclerView and a FixAspectRatioLinearLayout. inflate produces the tree and routes it to
 * bind. bind fetches the children in a fixed order and either returns them in one immutable holder
 * or throws, naming the first missing ID. Callers reach the root through getRoot and each child
 * through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

/**
 * ViewBinding for {@code R.layout.fragment_my}
 */
public final class MyFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView editProfileButton;

    @NonNull
    public final ImageView settingEnterButton;

    @NonNull
    public final ImageView settingRedDot;

    @NonNull
    public final ImageView verifyIcon;

    @NonNull
    public final FixAspectRatioLinearLayout verifyLayout;

    @NonNull
    public final RecyclerView myRecyclerView;

    @NonNull
    public final ImageView redDot;

    @NonNull
    public final LargerSizeTextView verifyDesc;

    private MyFragmentBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView editProfileButton,
                              @NonNull ImageView settingEnterButton,
                              @NonNull ImageView settingRedDot,
                              @NonNull ImageView verifyIcon,
                              @NonNull FixAspectRatioLinearLayout verifyLayout,
                              @NonNull RecyclerView myRecyclerView,
                              @NonNull ImageView redDot,
                              @NonNull LargerSizeTextView verifyDesc) {
        this.rootView = rootView;
        this.editProfileButton = editProfileButton;
        this.settingEnterButton = settingEnterButton;
        this.settingRedDot = settingRedDot;
        this.verifyIcon = verifyIcon;
        this.verifyLayout = verifyLayout;
        this.myRecyclerView = myRecyclerView;
        this.redDot = redDot;
        this.verifyDesc = verifyDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly; inflate itself does not attach, so the view is added once.
     */
    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a break out of the labeled block it still
        // names the missing view, which the code after the block reports.
        int id;
        // Each lookup breaks out of this block on null, skipping the constructor call; only a full
        // set of eight views reaches the return inside.
        missingId:
        {
            // Example: if btn_edit_profile is found but btn_setting_enter is null, id equals
            // R.id.btn_setting_enter when the break fires, so the exception names that ID and no
            // later lookup runs.
            id = R.id.btn_edit_profile;
            ImageView editProfileButton = rootView.findViewById(id);
            if (editProfileButton == null) {
                break missingId;
            }

            id = R.id.btn_setting_enter;
            ImageView settingEnterButton = rootView.findViewById(id);
            if (settingEnterButton == null) {
                break missingId;
            }

            id = R.id.iv_setting_red_dot;
            ImageView settingRedDot = rootView.findViewById(id);
            if (settingRedDot == null) {
                break missingId;
            }

            id = R.id.iv_verify_icon;
            ImageView verifyIcon = rootView.findViewById(id);
            if (verifyIcon == null) {
                break missingId;
            }

            id = R.id.llayout_verify;
            FixAspectRatioLinearLayout verifyLayout = rootView.findViewById(id);
            if (verifyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview_my;
            RecyclerView myRecyclerView = rootView.findViewById(id);
            if (myRecyclerView == null) {
                break missingId;
            }

            id = R.id.red_dot;
            ImageView redDot = rootView.findViewById(id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tv_verify_desc;
            LargerSizeTextView verifyDesc = rootView.findViewById(id);
            if (verifyDesc == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a tree with a different root type throws
            // ClassCastException even when every child was found.
            return new MyFragmentBinding((LinearLayout) rootView, editProfileButton, settingEnterButton,
                    settingRedDot, verifyIcon, verifyLayout, myRecyclerView, redDot, verifyDesc);
        }
        // Reached only by a break, so id always holds the missing view's ID; getResourceName
        // throws Resources.NotFoundException instead if these resources do not know that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
