/*
 * A Kotlin `Function1` callback that remembers an Activity and forwards a picked list of paths to
 * `EditHelper.onPhotosPicked`, returning null in place of `Unit`.
 */
package app.profile.web;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PhotoSelectAction implements Function1 {
    public final Activity activity;

    public PhotoSelectAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        EditHelper.onPhotosPicked(this.activity, (List) obj);
        return null;
    }
}
