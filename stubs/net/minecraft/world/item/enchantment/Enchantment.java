// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item.enchantment;

public class Enchantment {
    /**
     * Minecraft's values also carry a selection weight, which this stub's values lack.
     */
    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }

    public final String name;
    private final Rarity rarity;

    public Enchantment(String name, Rarity rarity) {
        this.name = name;
        this.rarity = rarity;
    }

    public Rarity m_44699_() { return rarity; }
}
