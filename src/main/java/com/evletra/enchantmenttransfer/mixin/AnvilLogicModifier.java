/*
 * Turns an anvil holding an enchanted item and a single plain book into one that offers an
 * enchanted book carrying a limited selection of the item's enchantments. The createResult hook
 * builds that book, prices it and sets the active flag; the onTake hook reads and clears the flag.
 * On the server, when configured, onTake hands back an unenchanted copy of the left item.
 * createResult must run before onTake for a take to count as a transfer.
 */
package com.evletra.enchantmenttransfer.mixin;

import com.evletra.enchantmenttransfer.TransferAlgorithm;
import com.evletra.enchantmenttransfer.TransferSettings;
import com.evletra.enchantmenttransfer.config.FabricConfig;
import com.evletra.enchantmenttransfer.network.TransferPreview;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilLogicModifier {

    @Shadow
    @Final
    private DataSlot cost;

    @Shadow
    private int repairItemCountCost;

    private boolean enchantmentTransfer$active;

    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void enchantmentTransfer$createBook(CallbackInfo callbackInfo) {
        // Cleared first so a flag left from an earlier transfer result cannot survive once the
        // inputs change and vanilla logic takes over.
        enchantmentTransfer$active = false;
        AnvilMenu menu = (AnvilMenu) (Object) this;
        ItemStack left = menu.getSlot(0).getItem();
        ItemStack right = menu.getSlot(1).getItem();
        // Returning without cancelling lets the vanilla result calculation run as usual.
        if (!isTransferInput(left, right)) {
            return;
        }

        // A LinkedHashMap keeps the item's enchantment order, so limit sees them in that order.
        Map<Holder<Enchantment>, Integer> raw = new LinkedHashMap<>();
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : EnchantmentHelper.getEnchantmentsForCrafting(left).entrySet()) {
            raw.put(entry.getKey(), entry.getIntValue());
        }

        TransferSettings settings = FabricConfig.settings();
        LinkedHashMap<Holder<Enchantment>, Integer> selected = TransferAlgorithm.limit(raw, settings.limit());
        // If limit keeps nothing, vanilla logic runs instead of an empty book.
        if (selected.isEmpty()) {
            return;
        }

        ItemStack output = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        selected.forEach(enchantments::set);
        EnchantmentHelper.setEnchantments(output, enchantments.toImmutable());

        // The price combines each selected enchantment's anvil cost with the left stack's count,
        // then the configured adjustment applies.
        int vanillaCost = TransferAlgorithm.vanillaLikeCost(selected, holder -> rarityCost(holder.value()), left.getCount());
        menu.getSlot(2).set(output);
        cost.set(settings.applyCost(vanillaCost));
        // Only one book is used up when the result is taken.
        repairItemCountCost = 1;
        enchantmentTransfer$active = true;
        TransferPreview.send(((ItemCombinerMenuAccessor) menu).enchantmentTransfer$getPlayer(), settings.returnItem());
        menu.broadcastChanges();
        // Cancelling stops the vanilla calculation from overwriting the output and cost set above.
        callbackInfo.cancel();
    }

    @Inject(method = "onTake", at = @At("HEAD"))
    private void enchantmentTransfer$returnItem(Player player, ItemStack stack, CallbackInfo callbackInfo) {
        // The flag is read and cleared together, so one take returns at most one item.
        boolean transfer = enchantmentTransfer$active;
        enchantmentTransfer$active = false;
        // Only the server places items back, which avoids a second client-side copy.
        if (!transfer || player.level().isClientSide() || !FabricConfig.settings().returnItem()) {
            return;
        }

        AnvilMenu menu = (AnvilMenu) (Object) this;
        // A copy is stripped so the stack still in the input slot is left unchanged.
        ItemStack cleaned = menu.getSlot(0).getItem().copy();
        EnchantmentHelper.setEnchantments(cleaned, ItemEnchantments.EMPTY);
        player.getInventory().placeItemBackInInventory(cleaned);
    }

    private static boolean isTransferInput(ItemStack left, ItemStack right) {
        return !left.isEmpty()
                && !left.is(Items.ENCHANTED_BOOK)
                && !EnchantmentHelper.getEnchantmentsForCrafting(left).isEmpty()
                && right.is(Items.BOOK)
                && right.getCount() == 1;
    }

    private static int rarityCost(Enchantment enchantment) {
        return enchantment.getAnvilCost();
    }
}
