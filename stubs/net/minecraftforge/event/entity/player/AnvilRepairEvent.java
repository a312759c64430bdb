// Stand-in for Forge 47 (see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Fired when a player takes an anvil's output, before the inputs are used up. */
public class AnvilRepairEvent {
    private final Player player;
    private final ItemStack left;
    private final ItemStack right;

    public AnvilRepairEvent(Player player, ItemStack left, ItemStack right) {
        this.player = player;
        this.left = left;
        this.right = right;
    }

    public Player getEntity() { return player; }
    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
}
