/*
 * Holds only the mod id, which the subscribers, entry point and channel name share.
 */
package com.evletra.enchantmenttransfer;

public final class EnchantmentTransfer {
    public static final String MOD_ID = "enchantmenttransfer";

    private EnchantmentTransfer() {}
}
