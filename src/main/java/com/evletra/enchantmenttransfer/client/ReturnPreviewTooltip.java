/*
 * Runs on the client and adds tooltip lines, keyed as returned-and-cleaned or consumed, to the
 * anvil's output stack. It reads the open AnvilScreen's menu slots and the preview that
 * TransferPreview stored for this connection. It adds nothing until the server has sent a preview
 * for the current menu id.
 */
package com.evletra.enchantmenttransfer.client;

import com.evletra.enchantmenttransfer.AnvilTransfer;
import com.evletra.enchantmenttransfer.TransferPreview;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ReturnPreviewTooltip {
    private ReturnPreviewTooltip() {}

    public static void append(ItemStack hovered, List<Component> lines) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (!(minecraft.f_91080_ instanceof AnvilScreen screen) || minecraft.m_91403_() == null) return;
        AnvilMenu menu = screen.m_6262_();
        // The comparison is by identity with slot 2's stack, so only that exact stack gets the
        // extra lines, not an equal stack shown elsewhere.
        if (hovered != menu.m_38853_(2).m_7993_() || !hovered.m_150930_(Items.f_42690_)) return;
        ItemStack source = menu.m_38853_(0).m_7993_();
        // Slots 0 and 1 are checked as left and right the same way the server checks them, so no
        // lines appear once the inputs stop forming a transfer.
        if (!AnvilTransfer.isTransferInput(source, menu.m_38853_(1).m_7993_())) return;
        TransferPreview preview = TransferPreview.get(minecraft.m_91403_().m_104910_(), menu.f_38840_);
        if (preview == null) return;

        lines.add(Component.m_237119_());
        if (preview.returnItem()) {
            lines.add(Component.m_237115_("tooltip.enchantmenttransfer.returned").m_130940_(ChatFormatting.GRAY));
            MutableComponent name = source.m_41786_().m_6881_().m_130940_(source.m_41791_().f_43022_);
            if (source.m_41788_()) name.m_130940_(ChatFormatting.ITALIC);
            lines.add(source.m_41613_() == 1
                    ? name
                    : Component.m_237110_("tooltip.enchantmenttransfer.stack", source.m_41613_(), name));
            lines.add(Component.m_237115_("tooltip.enchantmenttransfer.cleaned").m_130940_(ChatFormatting.GRAY));
        } else {
            lines.add(Component.m_237115_("tooltip.enchantmenttransfer.consumed").m_130940_(ChatFormatting.RED));
        }
    }
}
