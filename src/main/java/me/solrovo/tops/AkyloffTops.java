/*
 * Bukkit plugin entry point that ties player statistics, their MySQL storage and the hologram
 * leaderboards together. onLoad loads tops.yml and creates the database handle. onEnable sets up
 * the stats manager, the table and the leaderboards, and loads players already online. onDisable
 * saves online players before closing the database. The static instance lets classes without a
 * plugin reference reach the config.
 */
package me.solrovo.tops;

import me.solrovo.api.AkyloffAPI;
import me.solrovo.commons.sql.MySqlDatabase;
import me.solrovo.tops.stats.StatsLoader;
import me.solrovo.tops.stats.StatsManager;
import me.solrovo.tops.top.Top;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class AkyloffTops extends JavaPlugin {

    /**
     * Null until onLoad runs; TopAnimation and TopData read the config through it.
     */
    private static AkyloffTops javaPlugin;
    private StatsManager statsManager;
    private MySqlDatabase mySqlDatabase;

    @Override
    public void onLoad() {
        javaPlugin = this;
        AkyloffAPI.getConfigAPI().loadConfig(this, "tops.yml");
        this.mySqlDatabase = new MySqlDatabase("stats");
    }

    @Override
    public void onEnable() {
        this.statsManager = new StatsManager();
        // Must run before any player is loaded, since StatsLoader queries through the database
        // handle stored here.
        StatsLoader.init(this.mySqlDatabase);

        // The join listener is registered only later, in loadTops, so players who are already
        // online are loaded here instead.
        Bukkit.getOnlinePlayers().forEach(player -> statsManager.loadPlayer(player.getName()));

        this.loadTops();
        Bukkit.getConsoleSender().sendMessage("§r[" + this.getProvidingPlugin(this.getClass()).getName() + "] §rСлито §eлучшим майнкрафт форумом §7- §ahttps://forum.example/§r");
    }

    @Override
    public void onDisable() {
        Bukkit.getOnlinePlayers().forEach(player -> StatsLoader.saveData(this.statsManager.getPlayer(player.getName())));
        // Closed only after the saves above, which still need the connection.
        this.mySqlDatabase.close();
    }

    @Override
    public FileConfiguration getConfig() {
        return AkyloffAPI.getConfigAPI().getConfig(this, "tops.yml");
    }

    private void loadTops() {
        new Top(this);
        new TopsListener(this);
    }

    public static AkyloffTops getJavaPlugin() {
        return javaPlugin;
    }

    public StatsManager getStatsManager() {
        return this.statsManager;
    }

}
