/*
 * Forge constructs this when the mod loads, and it registers the preview packet and then the
 * common config file that ForgeConfig.settings() reads.
 */
package com.evletra.enchantmenttransfer.forge;

import com.evletra.enchantmenttransfer.EnchantmentTransfer;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(EnchantmentTransfer.MOD_ID)
public final class ForgeEntrypoint {
    public ForgeEntrypoint() {
        ForgeNetworking.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ForgeConfig.SPEC, "enchantmenttransfer-common.toml");
    }
}
