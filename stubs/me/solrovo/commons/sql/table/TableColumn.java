// Stand-in for the maker's table column: its type and constraints as SQL, the default value as a parameter.
package me.solrovo.commons.sql.table;

import me.solrovo.api.sql.columntype.ColumnType;

public class TableColumn {

    String sql;
    Object defaultValue;

    public TableColumn(String name, ColumnType type) {
        this.sql = "`" + name + "` " + type.getSql();
    }

    private TableColumn add(boolean on, String constraint) {
        if (on) this.sql += constraint;
        return this;
    }

    public TableColumn primaryKey(boolean primaryKey) {
        return this.add(primaryKey, " PRIMARY KEY");
    }

    public TableColumn autoIncrement(boolean autoIncrement) {
        return this.add(autoIncrement, " AUTO_INCREMENT");
    }

    public TableColumn unigue(boolean unique) {
        return this.add(unique, " UNIQUE");
    }

    public TableColumn setNull(boolean nullable) {
        return this.add(!nullable, " NOT NULL");
    }

    public TableColumn setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
        return this.add(true, " DEFAULT ?");
    }
}
