package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import f.k.d.e_2;

public class PermissionUtils {

    /**
     * Any result other than PERMISSION_GRANTED counts as not granted.
     */
    public static boolean hasPermission(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String permission) {
        return e_2.a(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
