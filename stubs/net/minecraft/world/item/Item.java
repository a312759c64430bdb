// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item;

public class Item {
    public final String name;
    public final Rarity rarity;

    public Item(String name, Rarity rarity) {
        this.name = name;
        this.rarity = rarity;
    }
}
