// Stand-in for AkyloffAPI's armor-stand tops of one plug-in: a stand at each location, position 1 at the first.
package me.solrovo.api.tops.armorstand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class TopManager {

    private static final List<TopManager> MANAGERS = new CopyOnWriteArrayList<>();
    private final JavaPlugin plugin;
    private final List<Top> tops = new CopyOnWriteArrayList<>();

    public TopManager(JavaPlugin plugin) {
        this.plugin = plugin;
        MANAGERS.add(this);
    }

    public void createTop(Top top, List<Location> locations) {
        top.setStands(new String[locations.size()]);
        this.tops.add(top);
    }

    public Top getTop(int index) {
        return this.tops.get(index);
    }

    public void updateStandData(List<StandTopData> data) {
        Map<Top, String[]> shown = new HashMap<>();
        for (Top top : this.tops) shown.put(top, new String[top.getStands().size()]);
        for (StandTopData entry : data)
            shown.get(entry.getTop())[entry.getPosition() - 1] = entry.getPlayer() + " - " + entry.getTopString();
        shown.forEach(Top::setStands);
    }

    public static List<TopManager> getManagers() {
        return MANAGERS;
    }

    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    public List<Top> getTops() {
        return this.tops;
    }
}
