// Stand-in for AkyloffAPI's PlayerKillEvent: a player has killed another.
package me.solrovo.api.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerKillEvent extends Event {

    private final Player killer;

    public PlayerKillEvent(Player killer) {
        this.killer = killer;
    }

    public Player getKiller() {
        return this.killer;
    }
}
