/*
 * Binds the net_err_layout layout under a FrameLayout root. inflate creates the tree, and bind
 * resolves seven child views, including a LinearLayout and a SmartRefreshLayout, checking each for
 * null in turn. The root is stored twice, as rootView and as contentFrame, so the whole layout
 * serves both as the binding's root and as a content frame. Any missing child ends binding with a
 * NullPointerException that names its resource.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;

/**
 * ViewBinding for {@code R.layout.net_err_layout}
 */
public final class NetErrLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * findViewById's result is cast on assignment, so the view under error_svga must be an
     * ImageView or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView errorSvga;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView findText;

    @NonNull
    public final FrameLayout barLayout;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final LinearLayout netErrLayout;

    /**
     * Not a separate child: bind passes the root FrameLayout here, so contentFrame and getRoot()
     * are one object.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private NetErrLayoutBinding(@NonNull FrameLayout rootView,
                                @NonNull ImageView errorSvga,
                                @NonNull TextView errorText,
                                @NonNull TextView findText,
                                @NonNull FrameLayout barLayout,
                                @NonNull ImageView selectIcon,
                                @NonNull LinearLayout netErrLayout,
                                @NonNull FrameLayout contentFrame,
                                @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.errorSvga = errorSvga;
        this.errorText = errorText;
        this.findText = findText;
        this.barLayout = barLayout;
        this.selectIcon = selectIcon;
        this.netErrLayout = netErrLayout;
        this.contentFrame = contentFrame;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetErrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetErrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent only lends layout params here; attachment happens in addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.net_err_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetErrLayoutBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and the first null throws, so a layout missing several IDs
        // reports only the earliest in this order.
        ImageView errorSvga = rootView.findViewById(R.id.error_svga);
        if (errorSvga == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_svga));
        }

        TextView errorText = rootView.findViewById(R.id.error_txt);
        if (errorText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_txt));
        }

        TextView findText = rootView.findViewById(R.id.find_txt);
        if (findText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.find_txt));
        }

        FrameLayout barLayout = rootView.findViewById(R.id.flayout_bar);
        if (barLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flayout_bar));
        }

        ImageView selectIcon = rootView.findViewById(R.id.iv_select);
        if (selectIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_select));
        }

        LinearLayout netErrLayout = rootView.findViewById(R.id.ll_net_err_layout);
        if (netErrLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_net_err_layout));
        }

        // The cast runs before the refresh lookup, so a non-FrameLayout root throws
        // ClassCastException even when refreshLayout_net_error is also missing.
        FrameLayout root = (FrameLayout) rootView;
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout_net_error);
        if (refreshLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout_net_error));
        }

        // root is passed twice, filling both rootView and contentFrame.
        return new NetErrLayoutBinding(root, errorSvga, errorText, findText, barLayout,
                selectIcon, netErrLayout, root, refreshLayout);
    }
}
