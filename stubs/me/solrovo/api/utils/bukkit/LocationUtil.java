// Stand-in for AkyloffAPI's location parser: "world;x;y;z;yaw;pitch", the facing read only when asked for.
package me.solrovo.api.utils.bukkit;

import org.bukkit.Location;

public final class LocationUtil {

    public static Location stringToLocation(String text, boolean withFacing) {
        String[] parts = text.split(";");
        return new Location(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]),
                withFacing ? Float.parseFloat(parts[4]) : 0, withFacing ? Float.parseFloat(parts[5]) : 0);
    }
}
