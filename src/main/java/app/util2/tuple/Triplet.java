/*
 * Value holder for three fields. Equality and hash cover all three with the null-tolerant Objects
 * helpers, and toString gives "(a, b, c)".
 */
package app.util2.tuple;

import java.util.Objects;

/** An immutable group of 3 values. */
public final class Triplet<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triplet(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        // Type arguments are erased, so only the parts decide equality. A null argument fails
        // instanceof and gives false.
        if (!(other instanceof Triplet)) return false;
        Triplet<?,?,?> o = (Triplet<?,?,?>) other;
        return Objects.equals(first, o.first) && Objects.equals(second, o.second) && Objects.equals(third, o.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
