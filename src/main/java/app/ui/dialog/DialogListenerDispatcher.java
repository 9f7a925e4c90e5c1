/*
 * Stores one listener per dialog event and one per button id, and forwards each event to the
 * stored listener if there is one. After it handles a dismiss, it clears them all and ignores
 * every later setter, so its listeners last for one show-and-dismiss cycle.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnShowListener;
import android.util.SparseArray;
import android.view.KeyEvent;

public class DialogListenerDispatcher implements OnCancelListener, OnDismissListener, OnShowListener, OnClickListener, OnKeyListener {

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnKeyListener keyListener;
    /**
     * Keyed by the button's which value, for example -1 for positive; the initial capacity covers
     * the three standard buttons.
     */
    private final SparseArray<OnClickListener> buttonListeners = new SparseArray<>(3);
    private boolean released = false;

    public void setButtonListener(int id, OnClickListener listener) {
        // Once released, every setter returns without storing, so a listener set after the first
        // dismiss is dropped.
        if (released) return;
        buttonListeners.put(id, listener);
    }

    /**
     * 释放引用
     */
    public void release() {
        released = true;
        cancelListener = null;
        dismissListener = null;
        showListener = null;
        keyListener = null;
        buttonListeners.clear();
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        if (released) return;
        this.cancelListener = cancelListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        if (released) return;
        this.dismissListener = dismissListener;
    }

    public void setKeyListener(OnKeyListener keyListener) {
        if (released) return;
        this.keyListener = keyListener;
    }

    public void setShowListener(OnShowListener showListener) {
        if (released) return;
        this.showListener = showListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener == null) return;
        cancelListener.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An id with no listener, or with a stored null, does nothing.
        OnClickListener listener = buttonListeners.get(which);
        if (listener != null)
            listener.onClick(dialog, which);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // release runs whether or not a dismiss listener is stored, and only after that listener
        // has been called.
        if (dismissListener == null) {
            release();
            return;
        }
        dismissListener.onDismiss(dialog);
        release();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // false tells the dialog that the key was not consumed.
        if (keyListener == null) return false;
        return keyListener.onKey(dialog, keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener == null) return;
        showListener.onShow(dialog);
    }

}
