// Stand-in for AkyloffAPI's SQL column types.
package me.solrovo.api.sql.columntype;

public enum ColumnType {
    INT_11("INT(11)"), VARCHAR_16("VARCHAR(16)");

    private final String sql;

    ColumnType(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return this.sql;
    }
}
