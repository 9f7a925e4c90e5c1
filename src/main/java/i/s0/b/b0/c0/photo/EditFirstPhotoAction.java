/*
 * Function object that passes a processed path list to openEditorWithFirstPhoto; it returns null
 * where a Unit is expected.
 */
package i.s0.b.b0.c0.photo;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditFirstPhotoAction implements Function1<List<String>, Unit> {
    public final Activity activity;

    public EditFirstPhotoAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(List<String> list) {
        PhotoPickerHelper.openEditorWithFirstPhoto(activity, list);
        return null;
    }
}
