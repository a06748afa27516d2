/*
 * One leaderboard entry handed to the TopManager: the top it belongs to, its rank, the player's
 * name and the preformatted value text.
 */
package me.solrovo.tops.top;

import me.clip.placeholderapi.PlaceholderAPI;
import me.solrovo.api.tops.armorstand.StandTopData;
import me.solrovo.tops.AkyloffTops;

import org.bukkit.Bukkit;

public class TopData implements StandTopData {

    private final me.solrovo.api.tops.armorstand.Top top;
    private final int position;
    private final String playerName;
    private final String topString;

    public me.solrovo.api.tops.armorstand.Top getTop() {
        return top;
    }

    @Override
    public String getPlayer() {
        // Computed on every call: the second entry of settings.formats, with PlaceholderAPI
        // placeholders filled in for the offline player of the stored name, so the shown name can
        // be styled in config.
        return PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(this.playerName), 
                AkyloffTops.getJavaPlugin().getConfig().getStringList("settings.formats").get(1));
    }

    @Override
    public String getTopString() {
        return topString;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Fields are stored as given; Top builds topString before constructing the entry.
     */
    public TopData(me.solrovo.api.tops.armorstand.Top top, int position, String playerName, String topString) {
        this.top = top;
        this.position = position;
        this.playerName = playerName;
        this.topString = topString;
    }
    
}
