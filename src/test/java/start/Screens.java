/*
 * Collects the visible texts of a view tree, clicks a view by its text, and snapshots a screen.
 * show gathers the activity's texts and those of any showing dialog, and prints them on one SCREEN
 * line. It then lays both out on one 720x1280 bitmap and writes a numbered PNG under
 * target/screens.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Prints a screen (its activity and the texts it shows) and writes a PNG of it. */
final class Screens {
    /**
     * Static and pre-incremented, so file numbers start at 01 and keep rising across calls.
     */
    private static int count;

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree; the walk is depth-first, in child
        // order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Clicks the first shown view whose text is [text]; false when none shows it. */
    static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // When performClick reports false, the caller's loop goes on searching later siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (click(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Prints and saves the activity with the dialog over it, if one shows. */
    static List<String> show(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        // Dialog texts are appended after the activity's.
        if (dialog != null && dialog.isShowing()) texts.addAll(texts(dialog.getWindow().getDecorView()));
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas);
        // The dialog is drawn over the activity on the same canvas.
        if (dialog != null && dialog.isShowing()) draw(dialog.getWindow().getDecorView(), canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen of HomeActivity becomes 03-HomeActivity.png.
        try (FileOutputStream png = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++count, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return texts;
    }

    private static void draw(View view, Canvas canvas) {
        // Measuring EXACTLY forces the live view tree to relayout at 720x1280, whatever its
        // earlier size.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        view.draw(canvas);
    }
}
