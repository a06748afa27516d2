// Stand-in for AkyloffAPI's comparison of a WHERE clause.
package me.solrovo.api.sql.query;

public enum QuerySymbol {
    EQUALLY("=");

    private final String sql;

    QuerySymbol(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return this.sql;
    }
}
