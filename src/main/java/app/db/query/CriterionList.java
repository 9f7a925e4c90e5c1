/*
 * Accumulates criteria in insertion order in a backing ArrayList, for example to build the array
 * passed to Criterion.and.
 */
package app.db.query;

import java.util.ArrayList;
import java.util.Arrays;

public class CriterionList<T> {
    private final ArrayList<Criterion<T>> conditions;

    private CriterionList() {
        conditions = new ArrayList<>();
    }

    public static <R> CriterionList<R> create() {
        return new CriterionList<>();
    }

    @SafeVarargs
    public static <R> CriterionList<R> of(Criterion<R>... cs) {
        CriterionList<R> list = new CriterionList<>();
        list.addAll(cs);
        return list;
    }

    public void add(Criterion<T> query) {
        conditions.add(query);
    }

    public void addAll(Criterion<T>... queries) {
        conditions.addAll(Arrays.asList(queries));
    }

    /**
     * Returns the backing list itself, so changes made through it change this CriterionList.
     */
    public ArrayList<Criterion<T>> getConditions() {
        return conditions;
    }

    public Criterion<T>[] toArray() {
        // Null entries are kept; Criterion.and and or skip them.
        return conditions.toArray(new Criterion[0]);
    }
}
