// Stand-in for the rolling text library's Direction (com.yy.mobile.rollingtextview, not served by
// Maven Central): which way the characters roll.
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    /** The new character comes in from below. */
    SCROLL_UP,
    /** The new character comes in from above. */
    SCROLL_DOWN
}
