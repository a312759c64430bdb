/*
 * A client-only subscriber that passes every tooltip to ReturnPreviewTooltip.append, which does
 * all the filtering itself. Registering with Dist.CLIENT keeps the client classes it touches off
 * dedicated servers.
 */
package com.evletra.enchantmenttransfer.forge;

import com.evletra.enchantmenttransfer.EnchantmentTransfer;
import com.evletra.enchantmenttransfer.client.ReturnPreviewTooltip;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EnchantmentTransfer.MOD_ID, value = Dist.CLIENT)
public final class ForgeClientEvents {
    private ForgeClientEvents() {}

    @SubscribeEvent
    public static void addReturnPreview(ItemTooltipEvent event) {
        ReturnPreviewTooltip.append(event.getItemStack(), event.getToolTip());
    }
}
