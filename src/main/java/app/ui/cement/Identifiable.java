package app.ui.cement;

import androidx.annotation.NonNull;

/** What a list diff asks of an item: the same item (identity) and, if so, the same content. */
public interface Identifiable<T> {
    boolean isSameItem(@NonNull T other);

    boolean isSameContent(@NonNull T other);
}
