/*
 * Integration tests that drive the plug-in through the ConsoleServer stub against the "stats"
 * database. Each test starts the server, sometimes with other plug-in names enabled, and issues
 * console commands such as join, kill, death, quit and reload. It then checks Stats rows through
 * row() or the text of the tops command through awaitTops(). The three tables are dropped before
 * each test, and the server stops and the connection closes after it, so tests share no rows or
 * online players; the plug-in creates Stats again when it enables.
 */
package me.solrovo.tops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.ResultSet;
import java.util.List;
import java.util.UUID;

import me.solrovo.api.sql.query.QuerySymbol;
import me.solrovo.commons.sql.MySqlDatabase;
import me.solrovo.commons.sql.query.MysqlQuery;
import me.solrovo.tops.top.TopAnimation;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AkyloffTopsTest {

    /**
     * JUnit makes a new instance for each test, so each test opens its own connection, and
     * stopServer closes it.
     */
    private final MySqlDatabase database = new MySqlDatabase("stats");

    private void sql(String statement, Object... values) {
        this.database.execute(statement, List.of(values));
    }

    @BeforeEach
    void emptyDatabase() {
        // Economy and playerpoints_points exist only in tests that call otherPluginTables, which
        // keeps the money and coins tops off unless a test wants them.
        this.sql("DROP TABLE IF EXISTS Stats, Economy, playerpoints_points");
    }

    @AfterEach
    void stopServer() {
        ConsoleServer.stop();
        this.database.close();
    }

    private String row(String name) {
        // Gives "kills deaths time" for the named player, for example "1 2 101", or null when
        // Stats has no row for that name.
        return (String) this.database.executeQuery(MysqlQuery.selectFrom("Stats").where("playerName", QuerySymbol.EQUALLY, name), result -> {
            ResultSet row = (ResultSet) result;
            return row.next() ? row.getInt("playerKills") + " " + row.getInt("playerDeaths") + " " + row.getInt("playerTime") : null;
        });
    }

    private static String awaitTops(String expected) throws Exception {
        String tops = ConsoleServer.run("tops");
        // Polls up to 50 more times, 100 ms apart, for about five seconds in all, because the tops
        // text can lag behind the commands; the last text becomes the failure message.
        for (int i = 0; i < 50 && !tops.contains(expected); i++, tops = ConsoleServer.run("tops")) Thread.sleep(100);
        assertTrue(tops.contains(expected), tops);
        return tops;
    }

    private void otherPluginTables() {
        this.sql("CREATE TABLE Economy (playerName VARCHAR(16), playerBalance INT)");
        this.sql("CREATE TABLE playerpoints_points (id INT, uuid VARCHAR(36), points INT)");
    }

    @Test
    void enableCreatesTableCopiesConfigAndBuildsTops() throws Exception {
        File config = new File("plugins/AkyloffTops/tops.yml");
        // Deleting the file first lets the assertion show that enabling copied it out of the jar
        // again.
        config.delete();
        ConsoleServer.start();
        assertTrue(config.isFile());
        assertNull(this.row("Alex"));
        // Counts the tops, since each renders one "#1 " stand line; the text ends in a newline, so
        // split gives one more piece than there are matches.
        assertEquals(3, awaitTops("#1").split("#1 ").length - 1);
        ConsoleServer.stop();
        // The tables must exist before the server starts with these plug-in names, so that the
        // money and coins tops join the first three.
        this.otherPluginTables();
        ConsoleServer.start("AkyloffEconomy", "PlayerPoints");
        assertEquals(5, awaitTops("#1").split("#1 ").length - 1);
    }

    @Test
    void joinLoadsTheRowOrZeros() throws Exception {
        ConsoleServer.start();
        // Inserted after start, when enabling has created Stats, and before the join that loads
        // it.
        this.sql("INSERT INTO Stats (playerName, playerKills) VALUES (?, ?)", "Alex", 7);
        ConsoleServer.run("join Alex");
        ConsoleServer.run("join Steve");
        assertEquals(7, AkyloffTops.getJavaPlugin().getStatsManager().getPlayer("Alex").getKills());
        assertEquals(0, AkyloffTops.getJavaPlugin().getStatsManager().getPlayer("Steve").getKills());
        // A player without a row gets zeros in memory, and joining inserts no row.
        assertNull(this.row("Steve"));
    }

    @Test
    void killInsertsThenUpdatesTheKillersRow() throws Exception {
        ConsoleServer.start();
        ConsoleServer.run("join Alex");
        ConsoleServer.run("join Steve");
        ConsoleServer.run("kill Alex Steve");
        assertEquals("1 0 0", this.row("Alex"));
        ConsoleServer.run("kill Alex Steve");
        assertEquals("2 0 0", this.row("Alex"));
    }

    @Test
    void deathAddsOneToTheVictim() throws Exception {
        ConsoleServer.start();
        ConsoleServer.run("join Steve");
        ConsoleServer.run("death Steve");
        assertEquals("0 1 0", this.row("Steve"));
    }

    @Test
    void quitSavesTheTotalPlayTimeAndUnloads() throws Exception {
        ConsoleServer.start();
        this.sql("INSERT INTO Stats (playerName, playerKills, playerDeaths, playerTime) VALUES (?, ?, ?, ?)", "Alex", 1, 2, 100);
        ConsoleServer.run("join Alex");
        // Waits over a second so that the session adds time to the stored 100; the check below
        // accepts 101 or 102 to allow for timing.
        Thread.sleep(1100);
        ConsoleServer.run("quit Alex");
        assertTrue(this.row("Alex").matches("1 2 10[12]"));
        assertNull(AkyloffTops.getJavaPlugin().getStatsManager().getPlayer("Alex"));
    }

    @Test
    void reloadLoadsThePlayersOnline() throws Exception {
        ConsoleServer.start();
        ConsoleServer.run("join Alex");
        // Alex stays online through the reload, so the death counting afterwards shows that
        // enabling loaded the players already online.
        ConsoleServer.run("reload");
        ConsoleServer.run("death Alex");
        assertEquals("0 1 0", this.row("Alex"));
    }

    @Test
    void disableSavesThePlayersOnline() throws Exception {
        ConsoleServer.start();
        ConsoleServer.run("join Alex");
        ConsoleServer.stop();
        assertEquals("0 0 0", this.row("Alex"));
        // Restarts so that the stop in stopServer disables a running plug-in, not one already
        // stopped.
        ConsoleServer.start();
    }

    @Test
    void middleHologramShowsTextItemAndCountdown() throws Exception {
        ConsoleServer.start();
        // Shortly after start the countdown reads 04:5x, so only that prefix is matched.
        awaitTops("  Топ убийц\n  [item DIAMOND_SWORD]\n  Обновление через 04:5");
        assertEquals("Обновление...", new TopAnimation(0).get());
    }

    @Test
    void refreshShowsTheTopFiveHighestFirst() throws Exception {
        ConsoleServer.start();
        // The base tuple plus five repeats gives six rows and 18 values; F has 0 kills and falls
        // out of the top five.
        this.sql("INSERT INTO Stats (playerName, playerKills, playerTime) VALUES (?, ?, ?)" + ", (?, ?, ?)".repeat(5),
                "A", 1, 0, "B", 2, 3661, "C", 5, 0, "D", 21, 0, "E", 11, 0, "F", 0, 0);
        ConsoleServer.run("reload");
        // The word forms follow StringUtil.getBias: 21 and 1 take the "one" form, 11 and 5 the
        // "many" form, and 2 the "few" form.
        awaitTops("#1 D - 21 убийство\n  #2 E - 11 убийств\n  #3 C - 5 убийств\n  #4 B - 2 убийства\n  #5 A - 1 убийство\n");
        // B's 3661 seconds split into 1 hour, 1 minute and 1 second, which leads the play-time
        // top.
        awaitTops("#1 B - В игре 1 час 1 минута 1 секунда\n");
    }

    @Test
    void moneyAndCoinsTopsFromTheirPlugins() throws Exception {
        this.otherPluginTables();
        this.sql("INSERT INTO Economy VALUES (?, ?), (?, ?)", "Alex", 1500, "Steve", 3);
        // PlayerPoints keys rows by UUID; this name-based UUID is the one ConsoleServer records on
        // join, so the plug-in can turn it back into "Steve".
        this.sql("INSERT INTO playerpoints_points VALUES (1, ?, 42)", UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()).toString());
        ConsoleServer.start("PlayerPoints");
        ConsoleServer.run("join Steve");
        // The reload runs after Steve joined, so the coins top is rebuilt while his UUID is known.
        ConsoleServer.run("reload");
        awaitTops("#1 Steve - 42 коина\n");
        ConsoleServer.stop();
        // stop does not clear the players the server has seen, so after this restart Steve's UUID
        // still resolves to his name.
        ConsoleServer.start("AkyloffEconomy", "PlayerPoints");
        assertTrue(awaitTops("#1 Alex - 1500 монет\n  #2 Steve - 3 монеты\n").contains("#1 Steve - 42 коина\n"));
    }
}
