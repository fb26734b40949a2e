// Stand-in for Minecraft's ClientPacketListener: the client's connection, which holds nothing here.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
