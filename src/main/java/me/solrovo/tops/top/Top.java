/*
 * Builds the hologram leaderboards from tops.yml and refreshes them on a timer. The constructor
 * creates one centre hologram per top section. It registers the kills, deaths and online tops, and
 * adds the money and coins tops only when the economy and PlayerPoints plugins are enabled. An
 * asynchronous repeating task then reads the top five rows for each board, formats each entry and
 * hands the whole batch to the TopManager. The task addresses boards by index, so it relies on the
 * tops being created in exactly the order below.
 */
package me.solrovo.tops.top;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.solrovo.api.AkyloffAPI;
import me.solrovo.api.hologram.Hologram;
import me.solrovo.api.hologram.HologramAPI;
import me.solrovo.api.tops.armorstand.StandTopData;
import me.solrovo.api.tops.armorstand.TopManager;
import me.solrovo.api.utils.StringUtil;
import me.solrovo.api.utils.bukkit.ItemBuilder;
import me.solrovo.api.utils.bukkit.LocationUtil;
import me.solrovo.tops.AkyloffTops;
import me.solrovo.tops.stats.StatsLoader;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Top {

    private final TopManager topManager;
    private final AkyloffTops javaPlugin;

    private final HologramAPI hologramAPI = AkyloffAPI.getHologramAPI();

    public Top(AkyloffTops javaPlugin) {
        this.javaPlugin = javaPlugin;

        this.topManager = new TopManager(this.javaPlugin);

        // Each string under settings.locations is parsed into a Location; these are the stand
        // positions handed to every top.
        List<Location> locations = this.javaPlugin.getConfig().getStringList("settings.locations").stream()
                .map(location -> LocationUtil.stringToLocation(location, true))
                .collect(Collectors.toList());

        Location middleLocation = LocationUtil.stringToLocation(this.javaPlugin.getConfig().getString("settings.middle_location"), false);

        // All five holograms are built here, even when a plugin check below leaves one without a
        // top. Each needs a tops entry with a matching id and a lines list; otherwise getSection
        // returns null and this line throws.
        Hologram killsHologram = this.createMiddleHologram(middleLocation, (List<String>) this.getSection("kills").get("lines"));
        Hologram deathsHologram = this.createMiddleHologram(middleLocation, (List<String>) this.getSection("deaths").get("lines"));
        Hologram onlineHologram = this.createMiddleHologram(middleLocation, (List<String>) this.getSection("online").get("lines"));
        Hologram moneyHologram = this.createMiddleHologram(middleLocation, (List<String>) this.getSection("money").get("lines"));
        Hologram coinsHologram = this.createMiddleHologram(middleLocation, (List<String>) this.getSection("coins").get("lines"));

        // Creation order fixes each top's index for topManager.getTop in the timer: kills is 0,
        // deaths 1, online 2, then money and coins.
        this.topManager.createTop(new me.solrovo.api.tops.armorstand.Top(this.topManager, middleLocation, killsHologram), locations);
        this.topManager.createTop(new me.solrovo.api.tops.armorstand.Top(this.topManager, middleLocation, deathsHologram), locations);
        this.topManager.createTop(new me.solrovo.api.tops.armorstand.Top(this.topManager, middleLocation, onlineHologram), locations);

        if (Bukkit.getPluginManager().isPluginEnabled("AkyloffEconomy"))
            this.topManager.createTop(new me.solrovo.api.tops.armorstand.Top(this.topManager, middleLocation, moneyHologram), locations);

        // Without the economy plugin, coins takes index 3 instead of 4; the timer follows this by
        // advancing its index only inside the same checks.
        if (Bukkit.getPluginManager().isPluginEnabled("PlayerPoints"))
            this.topManager.createTop(new me.solrovo.api.tops.armorstand.Top(this.topManager, middleLocation, coinsHologram), locations);

        // Rebuilds every top in the order the tops were created above
        Bukkit.getScheduler().runTaskTimerAsynchronously(this.javaPlugin, () -> {
            // The task first runs 5 ticks after start, then every settings.update_time minutes: 5
            // minutes is 5 × 20 × 60 = 6000 ticks. type is the index of the top being filled, in
            // creation order.
            int type = 0;
            int pos = 1;
            ArrayList<StandTopData> standTopData = new ArrayList<>();

            for (Map.Entry<String, Integer> topStats : StatsLoader.getTopData("Stats", "playerKills", 5).entrySet()) {
                // The format has four parts split on " | ": a String.format template, then three
                // words passed with the value to StringUtil.getBias. The word that call returns
                // follows the number and a space. A format with fewer than four parts throws.
                String[] format = ((String) this.getSection("kills").get("format")).split(" \\| ");

                standTopData.add(new TopData(this.topManager.getTop(type), pos, topStats.getKey(), String.format(format[0], topStats.getValue() + " " + StringUtil.getBias(
                        topStats.getValue(), format[1], format[2], format[3]
                ))));

                pos++;
            }

            // Reset between boards so each board ranks from 1.
            type += 1;
            pos = 1;

            for (Map.Entry<String, Integer> topStats : StatsLoader.getTopData("Stats", "playerDeaths", 5).entrySet()) {
                String[] format = ((String) this.getSection("deaths").get("format")).split(" \\| ");

                standTopData.add(new TopData(this.topManager.getTop(type), pos, topStats.getKey(), String.format(format[0], topStats.getValue() + " " + StringUtil.getBias(
                        topStats.getValue(), format[1], format[2], format[3]
                ))));

                pos++;
            }

            type += 1;
            pos = 1;

            for (Map.Entry<String, Integer> topStats : StatsLoader.getTopData("Stats", "playerTime", 5).entrySet()) {
                // The online format is a single template, and the stored seconds are rendered by
                // StringUtil.getFullTimeLeft.
                String format = (String) this.getSection("online").get("format");

                standTopData.add(new TopData(this.topManager.getTop(type), pos, topStats.getKey(), String.format(format, StringUtil.getFullTimeLeft(topStats.getValue()))));

                pos++;
            }

            // Advanced unconditionally because the online top is always created.
            type += 1;

            if (Bukkit.getPluginManager().isPluginEnabled("AkyloffEconomy")) {
                pos = 1;

                for (Map.Entry<String, Integer> topStats : StatsLoader.getTopData("Economy", "playerBalance", 5).entrySet()) {
                    String[] format = ((String) this.getSection("money").get("format")).split(" \\| ");

                    standTopData.add(new TopData(this.topManager.getTop(type), pos, topStats.getKey(), String.format(format[0], topStats.getValue() + " " + StringUtil.getBias(
                            topStats.getValue(), format[1], format[2], format[3]
                    ))));

                    pos++;
                }

                // Advanced only when the money top exists, which keeps coins on its index.
                type += 1;
            }

            if (Bukkit.getPluginManager().isPluginEnabled("PlayerPoints")) {
                pos = 1;

                for (Map.Entry<String, Integer> topStats : StatsLoader.getTopData("playerpoints_points", "points", 5).entrySet()) {
                    String[] format = ((String) this.getSection("coins").get("format")).split(" \\| ");

                    standTopData.add(new TopData(this.topManager.getTop(type), pos, topStats.getKey(), String.format(format[0], topStats.getValue() + " " + StringUtil.getBias(
                            topStats.getValue(), format[1], format[2], format[3]
                    ))));

                    pos++;
                }
            }

            // All boards are pushed in one call, after every query has finished.
            this.topManager.updateStandData(standTopData);
        }, 5, this.javaPlugin.getConfig().getInt("settings.update_time") * 20L * 60L);
    }

    /**
     * Returns the first entry of the tops list whose id matches ignoring case, or null when none
     * does; each entry must be a map with a String id.
     */
    private HashMap<String, Object> getSection(String id) {
        return (HashMap<String, Object>) this.javaPlugin.getConfig().getList("tops").stream()
                .filter(section -> ((String) ((HashMap<?, ?>) section).get("id")).equalsIgnoreCase(id))
                .findFirst().orElse(null);
    }

    private Hologram createMiddleHologram(Location location, List<String> hologramLines) {
        // The location is cloned so each hologram gets its own copy rather than all sharing one
        // mutable Location.
        Hologram middleHologram = this.hologramAPI.createHologram(this.javaPlugin, location.clone());

        // Example: "{item:DIAMOND}" passes the text between "{item:" and the next "}", here
        // DIAMOND, to ItemBuilder.
        for (String line : hologramLines) {
            // {time} is checked first, so a line holding both markers becomes a countdown over
            // settings.update_time minutes.
            if (line.contains("{time}")) middleHologram.addAnimationLine(20L,
                    new TopAnimation(this.javaPlugin.getConfig().getInt("settings.update_time")));

            // "{item:...}" lines are shown as a dropped item
            else if (line.contains("{item:")) middleHologram.addDropLine(false,
                    ItemBuilder.builder(line.split("\\{item:")[1].split("}")[0]).build());

            else middleHologram.addTextLine(line);
        }

        return middleHologram;
    }

}
