// Stand-in for Bukkit's online Player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public class Player extends OfflinePlayer {

    public Player(String name) {
        super(name);
    }
}
