/*
 * Always returns an empty string, whatever int it is given.
 */
package app.util5;

public class EmptyStubUtil {
    public static String toEmptyString(int i) {
        return "";
    }
}
