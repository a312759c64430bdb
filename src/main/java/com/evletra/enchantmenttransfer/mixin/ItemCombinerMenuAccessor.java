/*
 * Exposes the menu's private player field so the anvil hook can send the preview to that player.
 */
package com.evletra.enchantmenttransfer.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ItemCombinerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemCombinerMenu.class)
public interface ItemCombinerMenuAccessor {

    @Accessor("player")
    Player enchantmentTransfer$getPlayer();
}
