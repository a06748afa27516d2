/*
 * Holds one player's kills, deaths and stored play time, and saves itself to the database whenever
 * a kill or death is added.
 */
package me.solrovo.tops.stats;

public class StatsPlayer {

    private final String name;
    /**
     * Creation time in milliseconds, used as the session start for play-time totals.
     */
    private final long joinTime;
    private int kills;
    private int deaths;
    /**
     * Seconds loaded from the database. This class never changes the value, so repeated saves in
     * one session do not count the same time twice.
     */
    private int playTime;

    public StatsPlayer(String name, int kills, int deaths, int playTime) {
        this.name = name;
        this.kills = kills;
        this.deaths = deaths;
        this.playTime = playTime;
        this.joinTime = System.currentTimeMillis();
    }

    public void addKills() {
        this.kills += 1;

        StatsLoader.saveData(this);
    }

    public void addDeaths() {
        this.deaths += 1;

        StatsLoader.saveData(this);
    }

    // Stored play time in seconds plus the time of the current session
    public int getTotalPlayTime() {
        // Example: playTime 3600 and 90,500 ms since creation gives 3600 + 90 = 3690; the division
        // drops partial seconds.
        return (int) (this.playTime + (System.currentTimeMillis() - this.joinTime) / 1000);
    }

    public String getName() {
        return this.name;
    }

    public int getKills() {
        return this.kills;
    }

    public int getDeaths() {
        return this.deaths;
    }

    public int getPlayTime() {
        return this.playTime;
    }

    public long getJoinTime() {
        return this.joinTime;
    }
}
