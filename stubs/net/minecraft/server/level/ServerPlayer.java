// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Here the constructor builds the packet listener; in Minecraft the listener assigns itself to
 * this field later.
 */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(Level level, Connection connection) {
        super(level);
        f_8906_ = new ServerGamePacketListenerImpl(connection);
    }
}
