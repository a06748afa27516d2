// Stand-in for the maker's query callback: takes a ResultSet as Object and returns what the caller needs.
package me.solrovo.commons.sql;

import java.sql.SQLException;

@FunctionalInterface
public interface QueryCallback {

    Object accept(Object result) throws SQLException;
}
