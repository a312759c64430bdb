/*
 * Declares the mod's config spec and turns its current values into TransferSettings. The static
 * block must define every value before build, and pop must close the one section that was pushed.
 * settings() reads every value afresh on each call, so config edits take effect on the next anvil
 * update.
 */
package com.evletra.enchantmenttransfer.forge;

import com.evletra.enchantmenttransfer.TransferSettings;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ForgeConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.IntValue FIXED_COST;
    public static final ForgeConfigSpec.DoubleValue COST_FACTOR;
    public static final ForgeConfigSpec.IntValue LIMIT;
    public static final ForgeConfigSpec.IntValue RETURN_ITEM;
    public static final ForgeConfigSpec SPEC;
    private static volatile TransferSettings override;

    static {
        BUILDER.push("Config for Enchantment Transfer!");
        FIXED_COST = BUILDER.comment("Fixed XP cost for a transfer. 1000 disables the fixed cost.")
                .defineInRange("Fixed Experience Cost", TransferSettings.DISABLED_FIXED_COST, 0, Integer.MAX_VALUE);
        COST_FACTOR = BUILDER.comment("Multiplier for the vanilla-style transfer cost when fixed cost is disabled.")
                .defineInRange("Experience Cost Factor", 1.0d, 0.0d, Double.MAX_VALUE);
        LIMIT = BUILDER.comment("Maximum number of enchantments to transfer. 0 disables the limit.")
                .defineInRange("Enchantment Limit", 0, 0, Integer.MAX_VALUE);
        RETURN_ITEM = BUILDER.comment("Set to 0 to consume the enchanted item instead of returning it cleaned.")
                .defineInRange("Should Return", 1, 0, 1);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    private ForgeConfig() {}

    public static TransferSettings settings() {
        // Read once into a local, so the null check and the return see the same value even if
        // another thread changes the field.
        TransferSettings forced = override;
        if (forced != null) return forced;
        return new TransferSettings(FIXED_COST.get(), COST_FACTOR.get(), LIMIT.get(), RETURN_ITEM.get() != 0);
    }

}
