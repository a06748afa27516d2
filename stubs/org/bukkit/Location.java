// Stand-in for Bukkit's Location: a world name, a point and a facing.
package org.bukkit;

public class Location {

    private final String world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(String world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public Location clone() {
        return new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
    }
}
