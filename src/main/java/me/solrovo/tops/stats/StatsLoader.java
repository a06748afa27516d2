/*
 * Static gateway between player stats and the MySQL Stats table, plus ranked reads from other
 * tables for the leaderboards. init must be called first: it stores the shared database handle
 * every other method uses and creates the Stats table. getData and saveData work on one row keyed
 * by player name. getTopData returns name-to-value maps in descending order for display.
 */
package me.solrovo.tops.stats;

import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.solrovo.api.sql.columntype.ColumnType;
import me.solrovo.api.sql.query.QuerySymbol;
import me.solrovo.commons.sql.MySqlDatabase;
import me.solrovo.commons.sql.query.MysqlQuery;
import me.solrovo.commons.sql.table.TableColumn;
import me.solrovo.commons.sql.table.TableConstructor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class StatsLoader {

    /**
     * Shared by all methods; null until init runs.
     */
    private static MySqlDatabase mySqlDatabase;

    private StatsLoader() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void init(MySqlDatabase mySqlDatabase) {
        StatsLoader.mySqlDatabase = mySqlDatabase;

        // playerName is unique, which is what lets the other methods treat a name as the row key;
        // the three counters default to 0.
        new TableConstructor("Stats", new TableColumn[] {
                new TableColumn("id", ColumnType.INT_11).primaryKey(true).autoIncrement(true).unigue(true),
                new TableColumn("playerName", ColumnType.VARCHAR_16).unigue(true).setNull(false),
                new TableColumn("playerKills", ColumnType.INT_11).setDefaultValue(0),
                new TableColumn("playerDeaths", ColumnType.INT_11).setDefaultValue(0),
                new TableColumn("playerTime", ColumnType.INT_11).setDefaultValue(0)
        }).create(mySqlDatabase);
    }

    /**
     * Reads at most one row for the name; the query's result handler builds the StatsPlayer, which
     * is cast back here.
     */
    public static StatsPlayer getData(String playerName) {
        return (StatsPlayer) mySqlDatabase.executeQuery(MysqlQuery.selectFrom("Stats").where(
                "playerName", QuerySymbol.EQUALLY, playerName).limit(), result -> {
            ResultSet resultSet = (ResultSet) result;

            if (resultSet.next())
                return new StatsPlayer(playerName, resultSet.getInt("playerKills"), resultSet.getInt("playerDeaths"), resultSet.getInt("playerTime"));

            // A player with no row gets zero stats and nothing is inserted; the row is created on
            // the first saveData.
            return new StatsPlayer(playerName, 0, 0, 0);
        });
    }

    /**
     * Looks the name up first, then runs an UPDATE if a row exists or an INSERT otherwise, so a
     * first save creates the row and later saves overwrite it.
     */
    public static void saveData(StatsPlayer statsPlayer) {
        mySqlDatabase.executeQuery(MysqlQuery.selectFrom("Stats").where(
                "playerName", QuerySymbol.EQUALLY, statsPlayer.getName()).limit(), result -> {
            ResultSet resultSet = (ResultSet) result;

            if (resultSet.next()) {
                // playerTime is written from getTotalPlayTime, so it includes the current session
                // and not only the stored seconds.
                mySqlDatabase.execute(MysqlQuery.update("Stats")
                        .where("playerName", QuerySymbol.EQUALLY, statsPlayer.getName())
                        .set("playerKills", statsPlayer.getKills())
                        .set("playerDeaths", statsPlayer.getDeaths())
                        .set("playerTime", statsPlayer.getTotalPlayTime()));
            } else {
                mySqlDatabase.execute(MysqlQuery.insertTo("Stats")
                        .set("playerName", statsPlayer.getName())
                        .set("playerKills", statsPlayer.getKills())
                        .set("playerDeaths", statsPlayer.getDeaths())
                        .set("playerTime", statsPlayer.getTotalPlayTime()));
            }

            // The handler must return a value; it is ignored here.
            return void.class;
        });
    }

    /**
     * Runs a SELECT ordered by the given column descending with the given limit, and maps each
     * player name to that column's integer value. The LinkedHashMap keeps the rank order from the
     * query. Only the three table names checked below are handled, ignoring case; any other name
     * returns an empty map.
     */
    public static Map<String, Integer> getTopData(String table, String dataType, int limit) {
        var topData = new LinkedHashMap<String, Integer>();

        // Economy rows carry the player name directly in playerName.
        if (table.equalsIgnoreCase("Economy")) return (Map<String, Integer>) mySqlDatabase.executeQuery(
                "SELECT * FROM " + table + " ORDER BY " + dataType + " DESC LIMIT " + limit, result -> {

            ResultSet rs = (ResultSet) result;

            while (rs.next()) {
                topData.put(rs.getString("playerName"), rs.getInt(dataType));
            }

            return topData;
        });

        if (table.equalsIgnoreCase("playerpoints_points")) return (Map<String, Integer>) mySqlDatabase.executeQuery(
                "SELECT * FROM " + table + " ORDER BY " + dataType + " DESC LIMIT " + limit, result -> {

            ResultSet rs = (ResultSet) result;

            while (rs.next()) {
                // The second column holds the player's UUID
                OfflinePlayer player = Bukkit.getOfflinePlayer(UUID.fromString(rs.getString(2)));

                // Names are resolved through the server's offline-player lookup by UUID, since
                // this table is read without a name column.
                topData.put(player.getName(), rs.getInt(dataType));
            }

            return topData;
        });

        // Stats is read the same way as Economy: playerName plus the requested column.
        if (table.equalsIgnoreCase("Stats")) return (Map<String, Integer>) mySqlDatabase.executeQuery(
                "SELECT * FROM " + table + " ORDER BY " + dataType + " DESC LIMIT " + limit, result -> {

            ResultSet rs = (ResultSet) result;

            while (rs.next()) {
                topData.put(rs.getString("playerName"), rs.getInt(dataType));
            }

            return topData;
        });

        return topData;
    }

}
