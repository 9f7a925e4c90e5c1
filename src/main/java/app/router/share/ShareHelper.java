/*
 * Empty class whose private constructor blocks creating instances from outside it.
 */
package app.router.share;

public final class ShareHelper {
    private ShareHelper() {
    }
}
