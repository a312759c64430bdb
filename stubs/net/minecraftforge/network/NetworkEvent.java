// Stand-in for Forge 47 (see README).
package net.minecraftforge.network;

import net.minecraft.network.Connection;

/**
 * Context lacks Forge's enqueueWork and getSender.
 */
public class NetworkEvent {
    public static class Context {
        private final Connection connection;

        public Context(Connection connection) { this.connection = connection; }
        public Connection getNetworkManager() { return connection; }
    }
}
