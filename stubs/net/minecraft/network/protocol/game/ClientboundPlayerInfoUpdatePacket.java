// Stand-in for Minecraft's ClientboundPlayerInfoUpdatePacket: refreshes a player's entry in the player list.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public record ClientboundPlayerInfoUpdatePacket(Action action, ServerPlayer player) implements Packet {
    public enum Action {
        UPDATE_LISTED
    }
}
