/*
 * Server-to-client message telling the anvil tooltip whether the left item will be returned or
 * consumed. The client keeps only the latest one per connection through receive, and get hands it
 * out only while the matching menu id is asked for.
 */
package com.evletra.enchantmenttransfer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TransferPreview(int menuId, boolean returnItem) {
    public static final ResourceLocation ID = new ResourceLocation(EnchantmentTransfer.MOD_ID, "transfer_preview");
    // Last preview received per connection; entries vanish with the connection.
    private static final Map<Connection, TransferPreview> RECEIVED = new WeakHashMap<>();

    /**
     * The field order must match read: menu id first, then the flag.
     */
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130130_(menuId);
        buffer.writeBoolean(returnItem);
    }

    public static TransferPreview read(FriendlyByteBuf buffer) {
        return new TransferPreview(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void receive(Connection connection, TransferPreview preview) {
        RECEIVED.put(connection, preview);
    }

    public static TransferPreview get(Connection connection, int menuId) {
        TransferPreview preview = RECEIVED.get(connection);
        // A preview stored for another menu id counts as none, so an old value never shows in a
        // newer anvil.
        return preview != null && preview.menuId() == menuId ? preview : null;
    }
}
