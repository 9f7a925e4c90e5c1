/*
 * Value holder for four fields. Equality and hash cover all four through the null-tolerant
 * Objects.equals and Objects.hash. A Quad can therefore be a map key when its parts can, and its
 * toString gives "(a, b, c, d)".
 */
package app.util2.tuple;

import java.util.Objects;

/** An immutable group of 4 values. */
public final class Quad<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quad(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof ignores type arguments, so quads with equal parts are equal whatever their
        // declared types. A null argument gives false.
        if (!(other instanceof Quad)) return false;
        Quad<?,?,?,?> o = (Quad<?,?,?,?>) other;
        return Objects.equals(first, o.first) && Objects.equals(second, o.second) && Objects.equals(third, o.third) && Objects.equals(fourth, o.fourth);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third, fourth);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ", " + fourth + ")";
    }
}
