/*
 * A bottom sheet of report reasons for one target. Each reason row calls FeedHelper.reportUser
 * with a fixed label and the stored source, then dismisses at once without waiting for the result.
 * The success callback later posts a SendLikeEvent when refreshOnReport is set. The del row only
 * closes the sheet.
 */
package com.pelrotia.lovesnail.ui.feed.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;

import app.feed.FeedHelper;
import app.feed.sendlike.SendLikeEvent;
import org.greenrobot.eventbus.EventBus;

public class ReportReasonDialog extends BottomPopupView {
    private String targetId = "";
    /**
     * Set from a primitive in the only constructor, so unboxing it in notifyReportSuccess never
     * meets null.
     */
    private Boolean refreshOnReport;
    private String reportSource;

    public ReportReasonDialog(@NonNull Context context, String targetId, boolean refreshOnReport,
        String reportSource) {
        super(context);
        this.targetId = targetId;
        this.refreshOnReport = refreshOnReport;
        this.reportSource = reportSource;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_report_reason_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The label string is passed to FeedHelper.reportUser as the reason name.
        findViewById(R.id.illegal_crime).setOnClickListener(view -> {
            submitReport(targetId, "违反犯罪");
            dismiss();
        });
        findViewById(R.id.pornography).setOnClickListener(view -> {
            submitReport(targetId, "低俗色情");
            dismiss();
        });
        findViewById(R.id.net_boli).setOnClickListener(view -> {
            submitReport(targetId, "网络暴力");
            dismiss();
        });
        findViewById(R.id.underage).setOnClickListener(view -> {
            submitReport(targetId, "涉及未成年人有害信息");
            dismiss();
        });
        findViewById(R.id.other).setOnClickListener(view -> {
            submitReport(targetId, "其他（广告、侵权）");
            dismiss();
        });
        findViewById(R.id.del).setOnClickListener(view -> onDismissClickInternal(view));
    }

    private void submitReport(String targetId, String rtcName) {
        // notifyReportSuccess is the success callback, so it may run after this sheet is
        // dismissed; it reads only a field and EventBus.
        FeedHelper.reportUser(targetId, rtcName, reportSource, this::notifyReportSuccess);
    }

    private void notifyReportSuccess() {
        if (refreshOnReport) {
            // Nothing is posted when the reason dialog was opened with refreshOnReport false.
            EventBus.getDefault().post(new SendLikeEvent(3, null));
        }
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    public void onDismissClickInternal(View v) {
        this.dismiss();
    }

    private void onIllegalCrimeClick(View v) {
        submitReport(targetId, "违反犯罪");
        this.dismiss();
    }

    private void onPornographyClick(View v) {
        submitReport(targetId, "低俗色情");
        this.dismiss();
    }

    private void onNetViolenceClick(View v) {
        submitReport(targetId, "网络暴力");
        this.dismiss();
    }

    private void onUnderageClick(View v) {
        submitReport(targetId, "涉及未成年人有害信息");
        this.dismiss();
    }

    private void onOtherClick(View v) {
        submitReport(targetId, "其他（广告、侵权）");
        this.dismiss();
    }
}
