// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/**
 * This slot holds its stack itself, while Minecraft's slots read and write a backing container.
 */
public class Slot {
    private ItemStack item = ItemStack.EMPTY;

    public ItemStack m_7993_() { return item; }
    public void set(ItemStack item) { this.item = item; }
}
