/*
 * Turns an anvil's left and right inputs into one new enchanted book that carries the left item's
 * enchantments, plus an XP cost. create checks the inputs with isTransferInput, trims the
 * enchantments with TransferAlgorithm.limit, prices them with vanillaLikeCost and the rarity
 * weights here, and then lets TransferSettings reshape that cost. returnCleaned is the separate
 * step that gives the source back.
 */
package com.evletra.enchantmenttransfer;

import java.util.LinkedHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class AnvilTransfer {
    public record Result(ItemStack book, int xpCost) {}

    private AnvilTransfer() {}

    /**
     * The right stack must be a single book, and the left must carry enchantments and must not
     * itself be an enchanted book.
     */
    public static boolean isTransferInput(ItemStack left, ItemStack right) {
        return !left.m_41619_()
                && !left.m_150930_(Items.f_42690_)
                && hasEnchantments(left)
                && right.m_150930_(Items.f_42517_)
                && right.m_41613_() == 1;
    }

    private static boolean hasEnchantments(ItemStack stack) {
        return !EnchantmentHelper.m_44831_(stack).isEmpty();
    }

    public static Result create(ItemStack left, ItemStack right, TransferSettings settings) {
        if (!isTransferInput(left, right)) return null;

        LinkedHashMap<Enchantment, Integer> selected = TransferAlgorithm.limit(EnchantmentHelper.m_44831_(left), settings.limit());
        // The map is empty here only when no level was positive, and callers treat null as no
        // transfer at all.
        if (selected.isEmpty()) return null;

        ItemStack book = new ItemStack(Items.f_42690_);
        EnchantmentHelper.m_44865_(selected, book);
        int vanillaCost = TransferAlgorithm.vanillaLikeCost(selected, AnvilTransfer::rarityCost, left.m_41613_());
        return new Result(book, settings.applyCost(vanillaCost));
    }

    /**
     * Weights double at each rarity step and vanillaLikeCost halves them, so per level COMMON and
     * UNCOMMON cost 1, RARE 2 and VERY_RARE 4.
     */
    private static int rarityCost(Enchantment enchantment) {
        return switch (enchantment.m_44699_()) {
            case COMMON -> 1;
            case UNCOMMON -> 2;
            case RARE -> 4;
            case VERY_RARE -> 8;
        };
    }

    public static void returnCleaned(Player player, ItemStack source) {
        if (player.m_9236_().m_5776_() || source.m_41619_()) return;
        ItemStack cleaned = source.m_41777_();
        cleaned.m_41749_("Enchantments");
        player.m_150109_().m_150079_(cleaned);
    }
}
