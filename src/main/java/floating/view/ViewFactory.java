/*
 * Declares a single factory callback that returns a non-null View from a possibly null Context.
 */
package floating.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewFactory {

  @NonNull View createView(@Nullable Context context);
}
