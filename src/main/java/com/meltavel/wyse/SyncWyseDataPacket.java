/*
 * Carries a player's class state from server to client: the selected flag, the class id and the
 * favored element. encode and decode must use the same field order. handle rewrites the client
 * player's persistent NBT keys and mana to match what the server commands stored.
 */
package com.meltavel.wyse;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class SyncWyseDataPacket {
    private final boolean selected;
    private final String className;
    private final String favoredElement;

    public SyncWyseDataPacket(boolean selected, String className, String favoredElement) {
        this.selected = selected;
        this.className = className;
        this.favoredElement = favoredElement;
    }

    /**
     * The field order is boolean, then class, then element. decode reads them back in exactly this
     * order, so changing only one side misreads the packet.
     */
    public static void encode(SyncWyseDataPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.selected);
        buf.m_130070_(msg.className);
        buf.m_130070_(msg.favoredElement);
    }

    public static SyncWyseDataPacket decode(FriendlyByteBuf buf) {
        return new SyncWyseDataPacket(buf.readBoolean(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(SyncWyseDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The update is queued onto the main thread through enqueueWork rather than run on the
        // network thread.
        ctx.get().enqueueWork(() -> {
            // On a dedicated server this branch is skipped, so the packet changes nothing there.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    CompoundTag nbt = player.getPersistentData();
                    MagicData clientMagicData = MagicData.getPlayerMagicData(player);
                    
                    // A false flag clears all three keys and resets mana to 100 whatever the
                    // strings hold. An element update for a player without a class lands here.
                    if (!msg.selected) {
                        nbt.m_128473_("WyseClassSelected");
                        nbt.m_128473_("WyseClass");
                        nbt.m_128473_("WyseElement");
                        if (clientMagicData != null) {
                            clientMagicData.setMana(100);
                        }
                    } else {
                        nbt.m_128379_("WyseClassSelected", true);
                        nbt.m_128359_("WyseClass", msg.className);
                        nbt.m_128359_("WyseElement", msg.favoredElement);
                        if (clientMagicData != null) {
                            // getByName turns an unknown or empty class into COMMONER, so mana is
                            // then set to 50.
                            WyseClass classData = WyseClass.getByName(msg.className);
                            clientMagicData.setMana(classData.maxMana);
                        }
                    }

                }
            }
        });
        // The packet is marked handled at once, even though the queued work may run later.
        ctx.get().setPacketHandled(true);
    }
}
