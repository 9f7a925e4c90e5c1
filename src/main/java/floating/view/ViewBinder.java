/*
 * Declares a single callback that receives a non-null FxViewHolder to bind its views.
 */
package floating.view;

import com.petterp.floatingx.view.FxViewHolder;

import androidx.annotation.NonNull;

public interface ViewBinder {

  void bindView(@NonNull FxViewHolder holder);
}
