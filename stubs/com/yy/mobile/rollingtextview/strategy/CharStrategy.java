// Stand-in for the rolling text library's CharStrategy (com.yy.mobile.rollingtextview, not served by
// Maven Central): how a character rolls to its new value; here only the direction.
package com.yy.mobile.rollingtextview.strategy;

public interface CharStrategy {
    Direction getDirection();
}
