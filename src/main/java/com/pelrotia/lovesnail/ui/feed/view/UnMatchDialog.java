/*
 * A confirmation bottom sheet whose type decides both its wording and what the confirm row does.
 * The confirm row can delete the local chat session, cancel the match on the server and then
 * delete the session, or open the web report page. The title view acts as the confirm button, and
 * the sheet dismisses right after any confirm, even while a cancel request is still pending. The
 * optional callback runs after a session is deleted, whether directly or after the cancel request
 * succeeds.
 */
package com.pelrotia.lovesnail.ui.feed.view;

import android.content.Context;
import android.view.View;

import com.galravan.photon.im.PhotonIMDatabase;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.network.HttpUtil;
import com.pelrotia.lovesnail.ui.feed.request.CanceledMatchReasonBody;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.ui.me.setting.SettingAct;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.home2.UserClickInterceptor;
import app.utils.UiUtil;
import app.common.util.ToastUtils;
import app.net.request.CustomHttpRequesterImpl;

import kotlin.Unit;

public class UnMatchDialog extends BottomPopupView {
    /**
     * May be null, as with the report-only constructor; deleteSession checks before running it.
     */
    private final Runnable callback;
    /**
     * Type codes compared in onCreate and onConfirmClick; the two report codes behave the same
     * throughout.
     */
    public static int TYPE_CANCEL_MATCH = 1;
    public static int TYPE_DELETE_SESSION = 2;
    public static int TYPE_REPORT = 3;
    public static int TYPE_REPORT_ALT = 4;

    private String targetId = "";
    private int type = TYPE_REPORT;
    private boolean showReportOnly = false;
    private String fromSource;

    public UnMatchDialog(@NonNull Context context, String targetId, boolean showReportOnly,
        String fromSource) {
        // Delegates with TYPE_REPORT and no callback, then sets showReportOnly, which the other
        // constructor had reset to false.
        this(context, targetId, TYPE_REPORT, fromSource, null);
        this.showReportOnly = showReportOnly;
    }

    public UnMatchDialog(@NonNull Context context, String targetId, int type, String fromSource,
        Runnable callback) {
        super(context);
        this.targetId = targetId;
        this.type = type;
        this.callback = callback;
        this.showReportOnly = false;
        this.fromSource = fromSource;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_msg_unmatch;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the navigation bar of the popup's own dialog window to white while it is shown.
        dialog.getWindow().setNavigationBarColor(UiUtil.getColor(R.color.white));
        LargerSizeTextView contentView = findViewById(R.id.warning);
        LargerSizeTextView descView = findViewById(R.id.title);
        // A type matching none of the four codes keeps the layout's own texts, and confirming it
        // only dismisses.
        if (type == TYPE_DELETE_SESSION) {
            contentView.setText("删除对话后，聊天记录无法恢复");
            descView.setText("删除对话");
        } else if (type == TYPE_CANCEL_MATCH) {
            contentView.setText("取消匹配将删除该对话，且对方无法再给你发消息");
            descView.setText(R.string.text_cancel_match);
        } else if (type == TYPE_REPORT || type == TYPE_REPORT_ALT) {
            contentView.setVisibility(View.GONE);
            descView.setText(R.string.text_report);
        }
        descView.setOnClickListener(this::onConfirmClick);

        LargerSizeTextView cancelView = findViewById(R.id.tv_cancel);
        // Report types label the cancel row with a plain cancel, while the delete and cancel-match
        // types use a softer reconsider wording.
        if (type == TYPE_REPORT || type == TYPE_REPORT_ALT) {
            cancelView.setText("取消");
        } else {
            cancelView.setText("再想想");
        }
        cancelView.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Success callback of cancelMatch: the response body is ignored and the local session is
     * deleted, which also runs the callback.
     */
    public Unit onDeleteSuccess(String r) {
        deleteSession();
        return null;
    }

    public static Unit onCancelMatchFailed(Exception e) {
        ToastUtils.showShort("取消匹配失败");
        return null;
    }

    public void onCloseClick(View v) {
        this.dismiss();
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    private void onConfirmClick(View v) {
        if (type == TYPE_DELETE_SESSION) {
            deleteSession();
        } else if (type == TYPE_CANCEL_MATCH) {
            cancelMatch();
        } else if (type == TYPE_REPORT || type == TYPE_REPORT_ALT) {
            // Reporting needs a FragmentActivity context and a passing
            // UserClickInterceptor.checkCode with the stored avatar and verification; otherwise
            // confirm just dismisses.
            if (getContext() instanceof FragmentActivity) {
                if (UserClickInterceptor.INSTANCE.checkCode(
                    (FragmentActivity) getContext(),
                    UserManager.Companion.getInstance().getVerifyAvatar(),
                    UserManager.Companion.getInstance().getVerification(),
                    false)) {
                    // targetId and fromSource are appended as the id and from query values of the
                    // report page.
                    SettingAct.Companion.startWebPage(getContext(),
                        "https://m.webapp.example/web/web-edit/v-/5.x/matchReport.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&id=" + targetId + "&from=" + fromSource,
                        true);
                }
            }
        }
        // Runs for every type, so a cancel-match request is still in flight when the sheet closes.
        this.dismiss();
    }

    private void deleteSession() {
        PhotonIMDatabase.getInstance().deleteSession(1, targetId, true);
        if (callback != null) {
            callback.run();
        }
    }

    private void cancelMatch() {
        // Posts a CanceledMatchReasonBody with the target and current user ids; success deletes
        // the session, and failure only shows a toast.
        HttpUtil.Companion.postWithCallback(CustomHttpRequesterImpl.Companion.getOkHttpClient(), CustomHttpRequesterImpl.Companion.getHost() + "/v1/relationships/match/cancel", new CanceledMatchReasonBody(targetId, UserManager.Companion.getInstance().getUserId()), null, s -> onDeleteSuccess(s), UnMatchDialog::onCancelMatchFailed);
    }
}
