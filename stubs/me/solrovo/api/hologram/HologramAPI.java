// Stand-in for AkyloffAPI's hologram service: keeps every hologram that the game would show.
package me.solrovo.api.hologram;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class HologramAPI {

    private final List<Hologram> holograms = new CopyOnWriteArrayList<>();

    public Hologram createHologram(JavaPlugin plugin, Location location) {
        Hologram hologram = new Hologram(plugin);
        this.holograms.add(hologram);
        return hologram;
    }

    public List<Hologram> getHolograms() {
        return this.holograms;
    }
}
