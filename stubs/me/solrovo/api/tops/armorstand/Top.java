// Stand-in for an AkyloffAPI armor-stand top: a hologram in the middle and the texts of its stands.
package me.solrovo.api.tops.armorstand;

import java.util.Arrays;
import java.util.List;

import me.solrovo.api.hologram.Hologram;

import org.bukkit.Location;

public class Top {

    private final Hologram hologram;
    private volatile String[] stands = new String[0];

    public Top(TopManager topManager, Location middle, Hologram hologram) {
        this.hologram = hologram;
    }

    void setStands(String[] stands) {
        this.stands = stands;
    }

    public Hologram getHologram() {
        return this.hologram;
    }

    public List<String> getStands() {
        return Arrays.asList(this.stands);
    }
}
