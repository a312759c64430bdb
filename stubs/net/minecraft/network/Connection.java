// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** One link between a server and a client; both ends share this object. */
public class Connection {
    /** The channels that the client end has. */
    public final Set<ResourceLocation> remoteChannels = new HashSet<>();
}
