package com.tantanapp.common.data.orm;

/**
 * The object store's database; a Table names one of its tables.
 */
public final class DatabaseStore {
    private DatabaseStore() {
    }

    public static class Table {
        public final String tableName;

        public Table(String tableName) {
            this.tableName = tableName;
        }
    }
}
