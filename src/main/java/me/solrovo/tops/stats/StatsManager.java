/*
 * Caches the stats of loaded players by name in a concurrent map; entries are filled from
 * StatsLoader.
 */
package me.solrovo.tops.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatsManager {

    private final Map<String, StatsPlayer> players = new ConcurrentHashMap<>();

    public void loadPlayer(String name) {
        // Replaces any entry already held for the name with a fresh database read.
        this.players.put(name, StatsLoader.getData(name));
    }

    public void unloadPlayer(String name) {
        this.players.remove(name);
    }

    public StatsPlayer getPlayer(String name) {
        // Null for a name that is not loaded.
        return this.players.get(name);
    }

    public Map<String, StatsPlayer> getPlayers() {
        // Returns the live map itself, not a copy.
        return this.players;
    }

}
