// Stand-in for the Bukkit server facade: the online players, the players it has seen, and its services.
package org.bukkit;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static final Map<String, Player> ONLINE = new ConcurrentHashMap<>();
    static final Map<UUID, String> SEEN = new ConcurrentHashMap<>();
    static final PluginManager PLUGIN_MANAGER = new PluginManager();
    static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender();

    public static Collection<Player> getOnlinePlayers() {
        return ONLINE.values();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return CONSOLE;
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return new OfflinePlayer(SEEN.get(uuid));
    }

    /**
     * Here the name is only wrapped, while Bukkit's own lookup by name may block on a web request
     * for the UUID.
     */
    public static OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(name);
    }
}
