// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * This is a growing list here; Minecraft keeps 36 fixed slots.
     */
    public final List<ItemStack> items = new ArrayList<>();

    public void m_150079_(ItemStack stack) { items.add(stack); }
}
