/*
 * An AlertDialog that sends the button, show, dismiss, cancel and key listeners given to its
 * setters through one DialogListenerDispatcher, which keeps the caller's listeners and forwards
 * each event. Static factories build confirm, single-button, plain and custom-view dialogs.
 * setContentView wraps custom content in a frame layout, and setContentPadding adjusts that
 * frame's container. Two one-shot flags let a caller suppress the next dismiss or the next dismiss
 * from a view click. Once the dispatcher has handled a dismiss, it drops all listeners and ignores
 * later setters, so a dialog shown again has no callbacks.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.config4.AppResources;
import app.device4.DisplayUtils;

import com.galravan.mdlog.MDLog;

import androidx.appcompat.app.AlertDialog;

public class ButtonDialog extends AlertDialog implements View.OnClickListener {

    /**
     * These equal DialogInterface's BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE and are
     * the keys under which the dispatcher stores button listeners.
     */
    public static int BUTTON_NEUTRAL = -3;
    public static int BUTTON_NEGATIVE = -2;
    public static int BUTTON_POSITIVE = -1;
    /**
     * These mirror the values passed to the overridden setters so that onTouchEvent can check
     * them.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    private boolean dismissible = true;
    /**
     * skipNextClickDismiss clears this, and one onClick(View) sets it again.
     */
    private boolean dismissOnClick = true;
    private ViewGroup container = null;
    public DialogInterface.OnClickListener buttonListener;
    private final DialogListenerDispatcher listenerDispatcher = new DialogListenerDispatcher();
    /**
     * skipNextDismiss sets this; the next dismiss() call consumes and clears it without closing
     * the dialog.
     */
    private boolean skipDismiss = false;

    public ButtonDialog(Context context) {
        // Delegates with autoTitle true, so this constructor also sets the default title.
        this(context, true);
    }

    /**
     * This constructor and the next neither widen the window nor register the dispatcher for show
     * and dismiss. Buttons and other listeners set later still go through it.
     */
    public ButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ButtonDialog(Context context, boolean autoTitle) {
        this(context, AppResources.StyleIds.buttonDialog);

        // The window spans the full width and wraps its content height.
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (autoTitle) {
            setTitle(AppResources.StringIds.dialogDefaultTitle);
        }

        // This internal listener sits in the dispatcher's show slot. A later setOnShowListener
        // from a caller replaces it, and the 16sp button text is then no longer applied.
        listenerDispatcher.setShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
                getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(16);

            }
        });
        // The dispatcher is passed as itself, so the overrides install it without storing it as a
        // caller listener. As the dismiss listener, it also releases all stored listeners after
        // the first dismiss.
        setOnShowListener(listenerDispatcher);
        setOnDismissListener(listenerDispatcher);
    }

    public static ButtonDialog makeDefaultConfirm(Context context, CharSequence message, DialogInterface.OnClickListener positiveListener) {
        return makeConfirm(context, message, context.getString(AppResources.StringIds.dialogNegative), context.getString(AppResources.StringIds.dialogPositive), null, positiveListener);
    }

    public static ButtonDialog makeDefaultConfirmWithCancel(Context context, CharSequence message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return makeConfirm(context, message, context.getString(AppResources.StringIds.dialogNegative), context.getString(AppResources.StringIds.dialogPositive), negativeListener, positiveListener);
    }

    /**
     * setMessage drops empty message text. A null listener is stored as null, and the dispatcher
     * skips it on click.
     */
    public static ButtonDialog makeConfirm(Context context, CharSequence message, CharSequence negativeBtn, CharSequence positiveBtn, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        ButtonDialog dialog = new ButtonDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_NEGATIVE, negativeBtn, negativeListener);
        dialog.setButton(BUTTON_POSITIVE, positiveBtn, positiveListener);
        return dialog;
    }

    public static ButtonDialog makeDefaultConfirmWithCancelFromRes(Context context, int message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return makeConfirm(context, DisplayUtils.getString(message), context.getString(AppResources.StringIds.dialogNegative), context.getString(AppResources.StringIds.dialogPositive), negativeListener, positiveListener);
    }

    public static ButtonDialog makeDefaultConfirmFromRes(Context context, int message, DialogInterface.OnClickListener positiveListener) {
        return makeConfirmFromRes(context, message, AppResources.StringIds.dialogNegative, AppResources.StringIds.dialogPositive, null, positiveListener);
    }

    public static ButtonDialog makePlain(Context context) {
        return new ButtonDialog(context, false);
    }

    public static ButtonDialog makePlainWithButton(Context context, String btn, DialogInterface.OnClickListener listener) {
        ButtonDialog dialog = new ButtonDialog(context, false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, btn, listener);
        return dialog;
    }

    /**
     * The first string id becomes the dialog's message text.
     */
    public static ButtonDialog makeConfirmFromRes(Context context, int title, int negativeTxt, int positiveTxt, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        return makeConfirm(context, context.getString(title), DisplayUtils.getString(negativeTxt), DisplayUtils.getString(positiveTxt), negativeListener, positiveListener);
    }

    public static ButtonDialog makeSingleButtonFromRes(Context context, int message, int btn, DialogInterface.OnClickListener listener) {
        return makeSingleButton(context, DisplayUtils.getString(message), DisplayUtils.getString(btn), listener);
    }

    public static ButtonDialog makeDefaultSingleButtonFromRes(Context context, int btn, DialogInterface.OnClickListener listener) {
        return makeDefaultSingleButton(context, context.getString(btn), listener);
    }

    public static ButtonDialog makeDefaultSingleButton(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        ButtonDialog dialog = new ButtonDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(AppResources.StringIds.dialogPositive), listener);
        return dialog;
    }

    public static ButtonDialog makeSingleButton(Context context, CharSequence message, String btn, DialogInterface.OnClickListener listener) {
        ButtonDialog dialog = new ButtonDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, btn, listener);
        return dialog;
    }

    /**
     * This uses AlertDialog's own setView, so the view is not wrapped in the frame that
     * setContentView adds.
     */
    public static ButtonDialog makeWithView(Context context, View view) {
        ButtonDialog dialog = new ButtonDialog(context, false);
        dialog.setView(view);
        return dialog;
    }

    public void setButtonFromRes(int index, int btn, DialogInterface.OnClickListener listener) {
        setButton(index, getContext().getString(btn), listener);
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setMessageFromRes(int id) {
        setMessage(getContext().getString(id));
    }

    /**
     * 负值保留当前的内边距
     */
    public void setContentPadding(int left, int right, int top, int bottom) {
        // setContentView must have run first, since container is assigned only there. For example,
        // (0, 0, -1, -1) zeroes left and right and keeps the current top and bottom.
        if (left < 0)
            left = container.getPaddingLeft();
        if (right < 0)
            right = container.getPaddingRight();
        if (top < 0)
            top = container.getPaddingTop();
        if (bottom < 0)
            bottom = container.getPaddingBottom();
        Drawable drawable = container.getBackground();
        container.setPadding(left, top, right, bottom);
        container.setBackgroundDrawable(drawable);
    }

    public void setContentLayout(int id) {
        // Inflating with a null parent drops the root's layout_ attributes.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void dismiss() {
        // Each skipNextDismiss call suppresses one dismiss. The flag is cleared here, so the next
        // call dismisses normally.
        if (skipDismiss) {
            skipDismiss = false;
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            // Failures from the window are logged with their message rather than thrown to the
            // caller.
            MDLog.e("dialog dismiss exception", e.getMessage());
        }
    }

    @Override
    public void setButton(int index, CharSequence btn, DialogInterface.OnClickListener listener) {
        // The caller's listener is stored under index, and the dispatcher takes its place.
        // AlertDialog then calls the dispatcher with which equal to index, and the dispatcher
        // looks the listener up again. Passing the dispatcher itself registers it without
        // overwriting a stored listener.
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setButtonListener(index, listener);
            listener = listenerDispatcher;
        }
        super.setButton(index, btn, listener);
    }

    /**
     * When the dialog serves as a view click listener, the first click after skipNextClickDismiss
     * only sets the flag again, and later clicks dismiss.
     */
    @Override
    public void onClick(View v){
        //if dismiss on click
        if (dismissOnClick)
            dismiss();
        else
            dismissOnClick = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All three flags must hold. An ACTION_DOWN outside the window bounds cancels and is consumed.
        if (cancelable && dismissible && canceledOnTouchOutside) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(event)) {
                cancel();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(MotionEvent event) {
        // Coordinates are relative to the window, and the scaled slop widens the accepted area on
        // every side. With slop 16 and a decor width of 300, an x of 310 is inside and 317 is
        // outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    @Override
    public void setContentView(View view){
        LayoutInflater inflater = getLayoutInflater();
        // Each call inflates a fresh frame and makes it the AlertDialog's custom view. The given
        // view goes into the frame's content container and replaces any children the layout
        // defines.
        View contentView = inflater.inflate(AppResources.LayoutIds.dialogFrame, null);
        super.setView(contentView);
        container = (ViewGroup) contentView.findViewById(AppResources.ViewIds.dialogContent);
        container.setVisibility(View.VISIBLE);

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(view);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            // The wrapping matches setButton: the dispatcher keeps the caller's listener and is
            // what the dialog actually holds.
            listenerDispatcher.setCancelListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            listenerDispatcher.setDismissListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnDismissListener(listener);
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            // With no key listener stored, the dispatcher returns false and the key goes to
            // default handling.
            listenerDispatcher.setKeyListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnKeyListener(listener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        if (!(listener instanceof DialogListenerDispatcher)) {
            // This replaces the internal 16sp button-size listener set by the boolean constructor.
            listenerDispatcher.setShowListener(listener);
            listener = listenerDispatcher;
        }
        super.setOnShowListener(listener);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty titles are ignored, so an empty string cannot clear an existing title.
        if (!TextUtils.isEmpty(title))
            super.setTitle(title);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            MDLog.e("dialog show exception", e.getMessage());
        }
        // This runs even if show failed. The standard android.R.id.message view gets 16sp text
        // when present.
        TextView texView = (TextView)getWindow().findViewById(android.R.id.message);
        if (texView != null) {
            texView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        // As with setTitle, empty text is dropped and any earlier message stays.
        if (!TextUtils.isEmpty(message))
            super.setMessage(message);
    }

    public void clearSkipDismiss() {
        skipDismiss = false;
    }

    public void skipNextClickDismiss() {
        dismissOnClick = false;
    }

    public void skipNextDismiss() {
        skipDismiss = true;
    }
}
