/*
 * Bottom-sheet dialog built on XPopup's BottomPopupView. It inflates like_delete_user_dialog and
 * wires that layout's delete and cancel views in onCreate. The caller supplies the deletion work
 * as a Runnable at construction.
 */
package com.pelrotia.lovesnail.ui.like.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;

/**
 * Bottom popup confirming deletion. Confirm runs deleteAction and then calls dismiss(). Cancel only
 * calls dismiss().
 */
public class DeleteExpiredLikeDlg extends BottomPopupView {
    public Context context;
    public Runnable deleteAction;

    public DeleteExpiredLikeDlg(@NonNull Context context, Runnable deleteAction) {
        super(context);
        this.context = context;
        this.deleteAction = deleteAction;
    }

    private void runDeleteAction() {
        // deleteAction is not checked for null, so a null Runnable passed to the constructor
        // throws here on confirm, before dismiss() is reached.
        deleteAction.run();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both ids must exist in like_delete_user_dialog, because findViewById returns null for an
        // absent id and setting a listener on it would throw.
        findViewById(R.id.tv_del).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        runDeleteAction();
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.like_delete_user_dialog;
    }

    public void onCancelPressed(View view) {

        dismiss();
    }
}
