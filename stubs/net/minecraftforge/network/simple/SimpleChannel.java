// Stand-in for Forge's SimpleChannel: registered messages travel as bytes (their id, then their
// encoder's output) and are decoded and handled on the other side of this single-player game.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    /** Host side: messages for clients of other players, which this process does not hold. */
    public final List<Object> sentToOtherClients = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        transmit(message, NetworkDirection.PLAY_TO_SERVER, client.server().player(client.f_91074_.m_20148_()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer player = (ServerPlayer) target.target();
        Minecraft client = Minecraft.m_91087_();
        // With no local client, or a player other than the local one, the message only goes to a
        // list, unlike Forge, which sends it over that player's connection.
        if (client == null || client.f_91074_ == null || !client.f_91074_.m_20148_().equals(player.m_20148_())) {
            sentToOtherClients.add(message);
            return;
        }
        transmit(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void transmit(M message, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<M> sending = (MessageBuilder<M>) byType.get(message.getClass());
        if (sending == null) throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(sending.id);
        sending.encoder.accept(message, buf);

        MessageBuilder<M> receiving = (MessageBuilder<M>) byId.get((int) buf.readByte());
        if (receiving.direction != direction) throw new IllegalStateException("Message " + receiving.type.getSimpleName() + " may not travel " + direction);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // Decodes and handles the message at once on the sending thread and never marks it
        // handled, unlike Forge's consumerMainThread, which runs the handler on the receiving
        // side's main thread and sets the packet handled.
        receiving.consumer.accept(receiving.decoder.apply(buf), () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.byId.put(id, this);
            channel.byType.put(type, this);
        }
    }
}
