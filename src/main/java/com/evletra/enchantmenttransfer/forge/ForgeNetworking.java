/*
 * Owns the single channel, named by TransferPreview.ID, that pushes transfer previews from server
 * to client. register must run before any send. send does nothing for players that are not
 * ServerPlayer, for players without an open AnvilMenu, and for clients that lack the channel.
 */
package com.evletra.enchantmenttransfer.forge;

import com.evletra.enchantmenttransfer.TransferPreview;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ForgeNetworking {
    private static final String VERSION = "1";
    /**
     * Both ends must report version "1", and acceptMissingOr also lets a side that lacks the
     * channel connect.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            TransferPreview.ID,
            () -> VERSION,
            NetworkRegistry.acceptMissingOr(VERSION),
            NetworkRegistry.acceptMissingOr(VERSION));

    private ForgeNetworking() {}

    public static void register() {
        // Message index 0 on this channel, and the handler stores the preview on the main thread,
        // keyed by the connection that delivered it.
        CHANNEL.messageBuilder(TransferPreview.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(TransferPreview::write)
                .decoder(TransferPreview::read)
                .consumerMainThread((message, context) -> TransferPreview.receive(context.get().getNetworkManager(), message))
                .add();
    }

    public static void send(Player player, boolean returnItem) {
        if (!(player instanceof ServerPlayer serverPlayer) || !(player.f_36096_ instanceof AnvilMenu menu)) return;
        TransferPreview preview = new TransferPreview(menu.f_38840_, returnItem);
        // Only clients with this mod installed understand the preview packet.
        if (CHANNEL.isRemotePresent(serverPlayer.f_8906_.f_9742_)) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), preview);
        }
    }
}
