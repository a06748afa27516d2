// Stand-in for AkyloffAPI's item builder: an ItemStack of a material named in text.
package me.solrovo.api.utils.bukkit;

import org.bukkit.inventory.ItemStack;

public class ItemBuilder {

    private final String material;

    private ItemBuilder(String material) {
        this.material = material;
    }

    public static ItemBuilder builder(String material) {
        return new ItemBuilder(material);
    }

    public ItemStack build() {
        return new ItemStack(this.material);
    }
}
