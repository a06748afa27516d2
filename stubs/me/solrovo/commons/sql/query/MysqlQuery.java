// Stand-in for the maker's query builder: SELECT, UPDATE and INSERT with their values as parameters.
package me.solrovo.commons.sql.query;

import java.util.ArrayList;
import java.util.List;

import me.solrovo.api.sql.query.QuerySymbol;

public class MysqlQuery {

    private final String start;
    private final List<String> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Object> whereValues = new ArrayList<>();
    private String where = "";

    private MysqlQuery(String start) {
        this.start = start;
    }

    public static MysqlQuery selectFrom(String table) {
        return new MysqlQuery("SELECT * FROM `" + table + "`");
    }

    public static MysqlQuery update(String table) {
        return new MysqlQuery("UPDATE `" + table + "` SET ");
    }

    public static MysqlQuery insertTo(String table) {
        return new MysqlQuery("INSERT INTO `" + table + "` ");
    }

    public MysqlQuery where(String column, QuerySymbol symbol, Object value) {
        this.where += (this.where.isEmpty() ? " WHERE `" : " AND `") + column + "` " + symbol.getSql() + " ?";
        this.whereValues.add(value);
        return this;
    }

    public MysqlQuery set(String column, Object value) {
        this.columns.add("`" + column + "`");
        this.values.add(value);
        return this;
    }

    public MysqlQuery limit() {
        this.where += " LIMIT 1";
        return this;
    }

    public String toSql() {
        if (this.start.startsWith("INSERT"))
            return this.start + "(" + String.join(", ", this.columns) + ") VALUES (" + "?, ".repeat(this.columns.size() - 1) + "?)";
        return this.start + String.join(" = ?, ", this.columns) + (this.columns.isEmpty() ? "" : " = ?") + this.where;
    }

    public List<Object> getValues() {
        List<Object> all = new ArrayList<>(this.values);
        all.addAll(this.whereValues);
        return all;
    }
}
