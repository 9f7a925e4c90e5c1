package app.profile.web;

import android.app.Activity;

import java.util.List;

import r.m2.v.l_2;

/**
 * Forwards the picked path list to onPhotosPicked with the captured activity and always returns
 * null.
 */
public final class PhotoSelectAction implements l_2 {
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
