/*
 * Finds the character of a TextView's laid-out text under the finger when it lifts and runs the
 * first ClickableSpan covering it. Every other case returns false so the view's own touch handling
 * still runs.
 */
package app.camera.view;

import android.app.Activity;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Lets the links in the face-agreement line be tapped: a tap on a link runs it, other touches pass on. */
public class AgreementTouchListener implements View.OnTouchListener {
    protected final Activity activity;

    public AgreementTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || event.getAction() != MotionEvent.ACTION_UP) return false;
        TextView tv = (TextView) v;
        if (!(tv.getText() instanceof Spanned) || tv.getLayout() == null) return false;
        Layout layout = tv.getLayout();
        // Touch coordinates are relative to the view, so padding is taken off and scroll added to
        // reach layout coordinates; for example y 50 with top padding 10 and no scroll gives
        // layout y 40.
        int line = layout.getLineForVertical((int) event.getY() - tv.getTotalPaddingTop() + tv.getScrollY());
        int off = layout.getOffsetForHorizontal(line, event.getX() - tv.getTotalPaddingLeft() + tv.getScrollX());
        ClickableSpan[] links = ((Spanned) tv.getText()).getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) return false;
        links[0].onClick(tv);
        return true;
    }
}
