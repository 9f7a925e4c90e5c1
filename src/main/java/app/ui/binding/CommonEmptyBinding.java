/*
 * Binds the shared empty-state layout. inflate builds the tree and passes its root to bind, which
 * looks up eleven required children in a fixed order and stores them, plus the root twice, in
 * final public fields. Lookup stops at the first view not found, and bind then throws a
 * NullPointerException carrying that view's resource name, so no binding is ever built with some
 * views missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CommonEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LargerSizeTextView btnFirst;

    @NonNull
    public final LargerSizeTextView btnSecond;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivNote;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ImageView likeWaitPrevious;

    @NonNull
    public final ImageView likeWaitSelect;

    /**
     * Refers to the same object as root, but is public; bind fills both from the one rootView.
     */
    @NonNull
    public final LinearLayout rootAlias;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView splitLine;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TextView tvDesc;

    private CommonEmptyBinding(@NonNull LinearLayout root, @NonNull LargerSizeTextView btnFirst,
        @NonNull LargerSizeTextView btnSecond, @NonNull ImageView ivIcon, @NonNull ImageView ivNote,
        @NonNull LinearLayout layoutContainer, @NonNull ImageView likeWaitPrevious,
        @NonNull ImageView likeWaitSelect, @NonNull LinearLayout rootAlias,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView splitLine,
        @NonNull FrameLayout titleLayout, @NonNull TextView tvDesc) {
        this.root = root;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.ivIcon = ivIcon;
        this.ivNote = ivNote;
        this.layoutContainer = layoutContainer;
        this.likeWaitPrevious = likeWaitPrevious;
        this.likeWaitSelect = likeWaitSelect;
        this.rootAlias = rootAlias;
        this.refreshLayout = refreshLayout;
        this.splitLine = splitLine;
        this.titleLayout = titleLayout;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater; the parent, if given, only supplies layout
        // parameters, and addView below attaches on request. With attachToParent true and a null
        // parent, addView throws.
        View root = inflater.inflate(R.layout.layout_common_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonEmptyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw below.
        int id;
        missingId: {
            // Each lookup first records its id, so the failure path below knows which view was
            // missing.
            id = R.id.btn1;
            LargerSizeTextView btnFirst = rootView.findViewById(R.id.btn1);
            if (btnFirst == null) {
                break missingId;
            }

            id = R.id.btn2;
            LargerSizeTextView btnSecond = rootView.findViewById(R.id.btn2);
            if (btnSecond == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_note;
            ImageView ivNote = rootView.findViewById(R.id.iv_note);
            if (ivNote == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = rootView.findViewById(R.id.layout_container);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.like_wait_iv_previous;
            ImageView likeWaitPrevious = rootView.findViewById(R.id.like_wait_iv_previous);
            if (likeWaitPrevious == null) {
                break missingId;
            }

            id = R.id.like_wait_iv_select;
            ImageView likeWaitSelect = rootView.findViewById(R.id.like_wait_iv_select);
            if (likeWaitSelect == null) {
                break missingId;
            }

            // This is the root itself, not a looked-up child, so no id is recorded and no null
            // check is made. A root that is not a LinearLayout throws ClassCastException here,
            // before the remaining four lookups run.
            LinearLayout rootAlias = (LinearLayout) rootView;

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.split_line;
            ImageView splitLine = rootView.findViewById(R.id.split_line);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.title_layout;
            FrameLayout titleLayout = rootView.findViewById(R.id.title_layout);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            // Both root and rootAlias end up as the same rootView object.
            return new CommonEmptyBinding((LinearLayout) rootView, btnFirst, btnSecond, ivIcon,
                ivNote, layoutContainer, likeWaitPrevious, likeWaitSelect, rootAlias, refreshLayout,
                splitLine, titleLayout, tvDesc);
        }
        // id still holds the value set just before the failed lookup. If only tv_desc is absent,
        // the ten earlier lookups pass and the message ends with the resource name for tv_desc, in
        // package:type/entry form. getResourceName throws Resources.NotFoundException if the id
        // has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
