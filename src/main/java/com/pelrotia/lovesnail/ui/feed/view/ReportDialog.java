/*
 * A bottom sheet with two actions. Report opens ReportReasonDialog for the same target and closes
 * this sheet; cancel only closes it.
 */
package com.pelrotia.lovesnail.ui.feed.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;

public class ReportDialog extends BottomPopupView {
    private String targetId = "";
    /**
     * Passed on as ReportReasonDialog's third argument, where it decides whether a SendLikeEvent
     * is posted after a successful report.
     */
    private boolean reportAnonymously = false;

    public ReportDialog(@NonNull Context context, String targetId) {
        this(context, targetId, false);
    }

    public ReportDialog(@NonNull Context context, String targetId, boolean reportAnonymously) {
        super(context);
        this.targetId = targetId;
        this.reportAnonymously = reportAnonymously;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_report_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_tipoff).setOnClickListener(this::onTipoffClick);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
    }

    private void onTipoffClick(View v) {
        // The reason dialog has no shadow, is destroyed when dismissed, and gets an empty report
        // source.
        new XPopup.Builder(getContext()).hasShadowBg(Boolean.FALSE).isDestroyOnDismiss(true)
            .asCustom(new ReportReasonDialog(getContext(), targetId, reportAnonymously, ""))
            .show();
        // Dismissing after show leaves only the reason dialog on screen.
        this.dismiss();
    }

    /**
     * 取消
     */
    private void onCloseClick(View view) {
        this.dismiss();
    }

    public void onCancelClick(View view) {
        this.dismiss();
    }
}
