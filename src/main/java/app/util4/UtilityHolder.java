/*
 * Declares an empty final class whose private constructor blocks every instance.
 */
package app.util4;

public final class UtilityHolder {
    private UtilityHolder() {}
}
