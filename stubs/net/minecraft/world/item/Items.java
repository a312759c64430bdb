// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42517_ = new Item("Book", Rarity.COMMON);
    public static final Item f_42690_ = new Item("Enchanted Book", Rarity.UNCOMMON);

    private Items() {}
}
