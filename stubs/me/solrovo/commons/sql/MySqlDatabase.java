// Stand-in for the maker's MySQL access: one JDBC connection, shared by all threads, to a database on the server that DB_HOST, DB_PORT, DB_USER and DB_PASSWORD name.
package me.solrovo.commons.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import me.solrovo.commons.sql.query.MysqlQuery;

public class MySqlDatabase {

    private final Connection connection;

    public MySqlDatabase(String database) {
        try {
            this.connection = DriverManager.getConnection("jdbc:mariadb://" + setting("DB_HOST", "localhost") + ":" + setting("DB_PORT", "3306") + "/",
                    setting("DB_USER", "tops"), setting("DB_PASSWORD", "tops"));
            this.execute("CREATE DATABASE IF NOT EXISTS `" + database + "`", List.of());
            this.connection.setCatalog(database);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot open the database " + database, e);
        }
    }

    private static String setting(String name, String fallback) {
        return System.getenv().getOrDefault(name, fallback);
    }

    public Object executeQuery(String sql, QueryCallback callback) {
        return this.run(sql, List.of(), callback);
    }

    public Object executeQuery(MysqlQuery query, QueryCallback callback) {
        return this.run(query.toSql(), query.getValues(), callback);
    }

    public void execute(MysqlQuery query) {
        this.execute(query.toSql(), query.getValues());
    }

    public void execute(String sql, List<Object> values) {
        this.run(sql, values, null);
    }

    private synchronized Object run(String sql, List<Object> values, QueryCallback callback) {
        try (PreparedStatement statement = this.connection.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) statement.setObject(i + 1, values.get(i));
            if (callback == null) return statement.execute();
            return callback.accept(statement.executeQuery());
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
    }

    public synchronized void close() {
        try {
            this.connection.close();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
