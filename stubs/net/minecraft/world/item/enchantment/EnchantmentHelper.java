// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    @SuppressWarnings("unchecked")
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Object stored = stack.tag.get("Enchantments");
        return stored == null ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<Enchantment, Integer>) stored);
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        // All items share this key here; Minecraft gives enchanted books StoredEnchantments.
        stack.tag.put("Enchantments", new LinkedHashMap<>(enchantments));
    }
}
