// Stand-in for PlaceholderAPI: fills %player_name%.
package me.clip.placeholderapi;

import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {

    public static String setPlaceholders(OfflinePlayer player, String text) {
        // Only this placeholder is filled here; PlaceholderAPI itself expands any placeholder its
        // installed expansions provide.
        return text.replace("%player_name%", String.valueOf(player.getName()));
    }
}
