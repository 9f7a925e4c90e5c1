/*
 * Stand-in for me.ele.lancet.base.Origin (Lancet weaving, not available here). In a woven build
 * call() runs the original method that the hook replaced; unwoven there is no original call to
 * make, so it fails loudly rather than invent a value.
 */
package me.ele.lancet.base;

public final class Origin {
    private Origin() {
    }

    public static Object call() {
        throw new UnsupportedOperationException("Origin.call() works only in a Lancet-woven build");
    }

    public static void callVoid() {
        throw new UnsupportedOperationException("Origin.callVoid() works only in a Lancet-woven build");
    }
}
