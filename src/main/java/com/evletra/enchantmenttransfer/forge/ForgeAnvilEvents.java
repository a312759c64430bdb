/*
 * Forge hooks for the anvil. On each update they build the transfer output and tell the player's
 * client what will happen to the left item. After the result is taken, they give back the cleaned
 * item if returning is on.
 */
package com.evletra.enchantmenttransfer.forge;

import com.evletra.enchantmenttransfer.AnvilTransfer;
import com.evletra.enchantmenttransfer.EnchantmentTransfer;
import com.evletra.enchantmenttransfer.TransferSettings;

import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EnchantmentTransfer.MOD_ID)
public final class ForgeAnvilEvents {
    private ForgeAnvilEvents() {}

    @SubscribeEvent
    public static void createTransfer(AnvilUpdateEvent event) {
        TransferSettings settings = ForgeConfig.settings();
        AnvilTransfer.Result result = AnvilTransfer.create(event.getLeft(), event.getRight(), settings);
        // Null leaves the event untouched, so the anvil's ordinary handling applies.
        if (result == null) return;
        event.setCost(result.xpCost());
        // One right item is used up, which matches the single-item rule in isTransferInput.
        event.setMaterialCost(1);
        event.setOutput(result.book());
        ForgeNetworking.send(event.getPlayer(), settings.returnItem());
    }

    @SubscribeEvent
    public static void returnCleanedItem(AnvilRepairEvent event) {
        if (AnvilTransfer.isTransferInput(event.getLeft(), event.getRight())
                && ForgeConfig.settings().returnItem()) {
            AnvilTransfer.returnCleaned(event.getEntity(), event.getLeft());
        }
    }
}
