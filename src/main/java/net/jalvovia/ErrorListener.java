/*
 * A callback pair: a path filter and an error sink whose exception may be null.
 */
package net.jalvovia;

import androidx.annotation.Nullable;

public interface ErrorListener {
    boolean isValid(String path);

    void onError(String event, String msg, @Nullable Exception e);
}
