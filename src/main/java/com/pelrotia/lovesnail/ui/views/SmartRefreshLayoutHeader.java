package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.ui.binding.LayoutSmartRefreshHeadBinding;

/**
 * Pull-to-refresh header of the lists (like list, empty views): the pull-refresh SVGA animation
 * plays while the list refreshes and stops when the refresh ends.
 */
public class SmartRefreshLayoutHeader extends SimpleComponent implements RefreshHeader {

    private static final String LOADING_ASSET = "pull_refresh_loading.svga";

    private final LayoutSmartRefreshHeadBinding binding;

    public SmartRefreshLayoutHeader(Context context) {
        super(context, null, 0);
        binding = LayoutSmartRefreshHeadBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Margins of the animation inside the header (e.g. the top offset under a title bar). */
    public void setHeaderMargin(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = binding.container.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            binding.container.setLayoutParams(lp);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        binding.ivHeader.startSVGAAnim(LOADING_ASSET, -1);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        binding.ivHeader.stopAnimCompletely();
        return 0;
    }
}
