// Stand-in for the Minecraft server: enables the plug-in that plugin.yml names and plays the server's part from console commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.solrovo.api.AkyloffAPI;
import me.solrovo.api.event.player.PlayerKillEvent;
import me.solrovo.api.hologram.Hologram;
import me.solrovo.api.tops.armorstand.Top;
import me.solrovo.api.tops.armorstand.TopManager;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleServer {

    private static final String HELP = "commands: join NAME, quit NAME, kill KILLER VICTIM, death NAME, tops, reload, stop\n";
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        start(args);
        System.out.print(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) System.out.print(run(line));
        stop();
    }

    public static void start(String... plugins) throws Exception {
        Bukkit.PLUGIN_MANAGER.getEnabled().addAll(List.of(plugins));
        plugin = JavaPlugin.load();
        plugin.onLoad();
        Bukkit.PLUGIN_MANAGER.getEnabled().add(plugin.getName());
        plugin.onEnable();
    }

    private static void disable() {
        try {
            plugin.onDisable();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Bukkit.PLUGIN_MANAGER.getEnabled().remove(plugin.getName());
        Bukkit.PLUGIN_MANAGER.unregisterEvents(plugin);
        Bukkit.SCHEDULER.cancelTasks(plugin);
        AkyloffAPI.getHologramAPI().getHolograms().removeIf(hologram -> hologram.getPlugin() == plugin);
        TopManager.getManagers().removeIf(manager -> manager.getPlugin() == plugin);
    }

    public static void stop() {
        disable();
        Bukkit.ONLINE.clear();
        Bukkit.PLUGIN_MANAGER.getEnabled().clear();
    }

    public static String run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        String command = words[0] + words.length;
        if (!List.of("join2", "quit2", "kill3", "death2", "tops1", "reload1").contains(command)) return HELP;
        for (int i = command.equals("join2") ? 2 : 1; i < words.length; i++)
            if (!Bukkit.ONLINE.containsKey(words[i])) return words[i] + " is not online\n";
        Player player = words.length > 1 ? Bukkit.ONLINE.get(words[1]) : null;
        switch (command) {
            case "join2" -> {
                if (player != null) return words[1] + " is online already\n";
                Bukkit.SEEN.put(UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)), words[1]);
                Bukkit.ONLINE.put(words[1], player = new Player(words[1]));
                Bukkit.PLUGIN_MANAGER.callEvent(new PlayerJoinEvent(player));
            }
            case "quit2" -> {
                Bukkit.PLUGIN_MANAGER.callEvent(new PlayerQuitEvent(player));
                Bukkit.ONLINE.remove(words[1]);
            }
            case "kill3" -> {
                Bukkit.PLUGIN_MANAGER.callEvent(new PlayerKillEvent(player));
                Bukkit.PLUGIN_MANAGER.callEvent(new PlayerDeathEvent(Bukkit.ONLINE.get(words[2])));
            }
            case "death2" -> Bukkit.PLUGIN_MANAGER.callEvent(new PlayerDeathEvent(player));
            // A server reload restarts every plug-in, but here only the tested plug-in is disabled
            // and enabled again, and names given to start stay enabled.
            case "reload1" -> {
                disable();
                start();
            }
            default -> {
                return tops();
            }
        }
        return "ok\n";
    }

    private static String tops() {
        StringBuilder text = new StringBuilder();
        for (Hologram hologram : AkyloffAPI.getHologramAPI().getHolograms()) {
            text.append("hologram\n");
            hologram.getLines().forEach(line -> text.append("  ").append(line).append('\n'));
            for (TopManager manager : TopManager.getManagers())
                for (Top top : manager.getTops())
                    for (int i = 0; top.getHologram() == hologram && i < top.getStands().size(); i++)
                        text.append("  #").append(i + 1).append(' ').append(Objects.requireNonNullElse(top.getStands().get(i), "-")).append('\n');
        }
        return text.toString();
    }
}
