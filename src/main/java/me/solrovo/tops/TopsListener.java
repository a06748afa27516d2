/*
 * Keeps the in-memory player stats in step with player activity. Joining loads a player's record,
 * and quitting saves it and drops it. Each kill or death bumps the matching counter, and that bump
 * writes through to the database at once. Every handler runs at HIGHEST priority.
 */
package me.solrovo.tops;

import me.solrovo.api.event.player.PlayerKillEvent;
import me.solrovo.tops.stats.StatsLoader;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class TopsListener implements Listener {

    private final AkyloffTops javaPlugin;

    public TopsListener(AkyloffTops javaPlugin) {
        this.javaPlugin = javaPlugin;
        // Registers itself, so creating an instance is all that is needed to start listening.
        Bukkit.getPluginManager().registerEvents(this, javaPlugin);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent event) {
        this.javaPlugin.getStatsManager().loadPlayer(event.getPlayer().getName());
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent event) {
        // The save must come before the unload, because unloadPlayer removes the in-memory stats
        // object that is being saved.
        StatsLoader.saveData(this.javaPlugin.getStatsManager().getPlayer(event.getPlayer().getName()));
        AkyloffTops.getJavaPlugin().getStatsManager().unloadPlayer(event.getPlayer().getName());
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onKill(PlayerKillEvent event) {
        this.javaPlugin.getStatsManager().getPlayer(event.getKiller().getName()).addKills();
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeaths(PlayerDeathEvent event) {
        this.javaPlugin.getStatsManager().getPlayer(event.getEntity().getName()).addDeaths();
    }

}
