// Stand-in for an AkyloffAPI hologram: the lines that the game would draw.
package me.solrovo.api.hologram;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Hologram {

    private final JavaPlugin plugin;
    private final List<String> lines = new CopyOnWriteArrayList<>();

    Hologram(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void addTextLine(String text) {
        this.lines.add(text);
    }

    public void addDropLine(boolean pickup, ItemStack item) {
        this.lines.add("[item " + item + "]");
    }

    public void addAnimationLine(long ticks, Supplier<String> text) {
        int index = this.lines.size();
        this.lines.add("");
        Bukkit.getScheduler().runTaskTimerAsynchronously(this.plugin, () -> this.lines.set(index, text.get()), 0, ticks);
    }

    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    public List<String> getLines() {
        return this.lines;
    }
}
