/*
 * Mod entry point that sets up a Forge network channel and a client key binding. The constructor
 * registers commonSetup on the mod bus, registers the key-mapping listener only on the client, and
 * registers the instance on the game bus. The channel is built inside commonSetup's queued work,
 * so until then INSTANCE stays null and both send helpers drop messages without error.
 */
package com.meltavel.wyse;

import com.mojang.logging.LogUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

@Mod("wyse")
public class WyseMod {
    public static final String MOD_ID = "wyse";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null until commonSetup's queued work has run; sendToClient and sendToServer check it before
     * sending.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Packet ids follow registration order, 0 for ClassSelectionPacket and 1 for
     * SyncWyseDataPacket, so both sides must register the packets in this same order.
     */
    private static int packetId = 0;
    /**
     * Assigned only when the client key-mapping event fires, and otherwise stays null.
     */
    public static KeyMapping selectClassKey;


    public WyseMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        // クライアント側でのみキーを登録するため、FMLEnvironmentを使用
        if (FMLEnvironment.dist == Dist.CLIENT) {

            modEventBus.addListener(this::onRegisterKeyMappings);
        }
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("WyseMod Addon が正常に初期化されました！");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ResourceLocation channelName = ResourceLocation.m_214293_(MOD_ID, "messages");
            if (channelName == null) return;

            // ネットワークチャンネルの初期化
            INSTANCE = NetworkRegistry.ChannelBuilder.named(channelName)
                    .networkProtocolVersion(() -> "1.0")
                    .clientAcceptedVersions(s -> true)
                    .serverAcceptedVersions(s -> true)
                    .simpleChannel();

            // クライアントからサーバーへ
            INSTANCE.messageBuilder(ClassSelectionPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                    .encoder(ClassSelectionPacket::encode).decoder(ClassSelectionPacket::decode)
                    .consumerMainThread(ClassSelectionPacket::handle).add();

            // サーバーからクライアントへ（同期パケット）
            INSTANCE.messageBuilder(SyncWyseDataPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                    .encoder(SyncWyseDataPacket::encode).decoder(SyncWyseDataPacket::decode)
                    .consumerMainThread(SyncWyseDataPacket::handle).add();

            LOGGER.info("WyseMod のパケット通信ネットワークが開通しました。");
        });
    }

    /**
     * サーバー側から特定のプレイヤーに向けてパケットを送信するためのメソッド
     */
    public static void sendToClient(Object message, ServerPlayer player) {
        if (INSTANCE != null && player != null) {
            INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
        }
    }

    // キーバインドの登録イベント
    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Defaults to the C key, listed under the key.categories.wyse category.
        selectClassKey = new KeyMapping(
                "key.wyse.select_class",
                org.lwjgl.glfw.GLFW.GLFW_KEY_C,
                "key.categories.wyse"
        );
        event.register(selectClassKey);
    }



    /**
     * Client-to-server send; does nothing before the channel exists.
     */
    public static <MSG> void sendToServer(MSG message) {
        if (INSTANCE != null) {
            INSTANCE.sendToServer(message);
        }
    }
}
