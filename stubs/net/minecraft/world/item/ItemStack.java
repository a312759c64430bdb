// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private Component customName;
    /** The stack's data by key; EnchantmentHelper keeps the enchantments under "Enchantments". */
    public final Map<String, Object> tag = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item item) { return this.item == item; }
    public int m_41613_() { return count; }
    public void m_41749_(String key) { tag.remove(key); }
    public void m_41714_(Component name) { customName = name; }
    public boolean m_41788_() { return customName != null; }
    public Component m_41786_() { return customName != null ? customName : Component.literal(item.name); }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag.putAll(tag);
        copy.customName = customName;
        return copy;
    }

    /** Enchanting raises a common or uncommon item to rare and a rare one to epic. */
    public Rarity m_41791_() {
        if (EnchantmentHelper.m_44831_(this).isEmpty()) return item.rarity;
        return item.rarity == Rarity.RARE || item.rarity == Rarity.EPIC ? Rarity.EPIC : Rarity.RARE;
    }
}
