// Stand-in for the maker's table builder: CREATE TABLE IF NOT EXISTS from its columns.
package me.solrovo.commons.sql.table;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import me.solrovo.commons.sql.MySqlDatabase;

public class TableConstructor {

    private final String name;
    private final TableColumn[] columns;

    public TableConstructor(String name, TableColumn[] columns) {
        this.name = name;
        this.columns = columns;
    }

    public void create(MySqlDatabase database) {
        StringJoiner definitions = new StringJoiner(", ");
        List<Object> defaults = new ArrayList<>();
        for (TableColumn column : this.columns) {
            definitions.add(column.sql);
            if (column.defaultValue != null) defaults.add(column.defaultValue);
        }
        database.execute("CREATE TABLE IF NOT EXISTS `" + this.name + "` (" + definitions + ")", defaults);
    }
}
