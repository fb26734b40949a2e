// Stand-in for Minecraft's PlayerList: the server's players, seen as the receivers of packets.
package net.minecraft.server.players;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** broadcastAll: sends the packet on every player's connection */
    public void m_11268_(Packet packet) {
        for (ServerPlayer player : server.getPlayers()) {
            player.f_8906_.m_9829_(packet);
        }
    }
}
