package app.db.query;

import java.util.Comparator;

/**
 * Sort order on one column, usable both as a Comparator and as a source of criteria relative to a
 * given entity.
 */
public abstract class PropertyOrder<T> implements Comparator<T> {

    /**
     * Criterion for entities whose column of this property is <b>equal to</b> the one of the specified entity.
     *
     * @param value entity to compare with
     * @return criterion instance
     */
    public abstract Criterion<T> equalTo(T value);

    /**
     * Criterion for entities that come <b>strictly after</b> the specified entity in this order.
     *
     * @param value entity to compare with
     * @return criterion instance
     */
    public abstract Criterion<T> lessThan(T value);

    /**
     * Criterion for entities that come <b>at or after</b> the specified entity in this order.
     *
     * @param value entity to compare with
     * @return criterion instance
     */
    public abstract Criterion<T> lessOrEqual(T value);

    /**
     * Column this order sorts by.
     */
    public abstract Column getProperty();

    /**
     * ORDER BY fragment for this order, such as the column name followed by DESC.
     */
    public abstract String getOrderSql();
}
