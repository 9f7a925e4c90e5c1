/*
 * Returns whether the context currently holds the given permission, by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
