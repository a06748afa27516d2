// Stand-in for Bukkit's ItemStack: an item of one material.
package org.bukkit.inventory;

public class ItemStack {

    private final String material;

    public ItemStack(String material) {
        this.material = material;
    }

    @Override
    public String toString() {
        return this.material;
    }
}
