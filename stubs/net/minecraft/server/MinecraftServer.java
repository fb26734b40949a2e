// Stand-in for Minecraft's integrated server: its level, players, commands and advancements.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    // Host side.
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final ServerLevel overworld = new ServerLevel();
    private final List<ServerPlayer> players = new ArrayList<>();
    /** What the server console has been told. */
    public final List<Component> consoleLog = new ArrayList<>();

    /** getPlayerList */
    public PlayerList m_6846_() {
        // A new PlayerList is made on each call here. Minecraft returns the server's single list.
        return new PlayerList(this);
    }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer player(Object uuidOrName) {
        return players.stream().filter(p -> p.m_20148_().equals(uuidOrName) || p.getName().equals(uuidOrName)).findFirst().orElse(null);
    }

    /** A player joins: placed in the overworld, then PlayerLoggedInEvent is posted. */
    public ServerPlayer addPlayer(String name, UUID uuid) {
        ServerPlayer player = new ServerPlayer(this, name);
        player.m_20084_(uuid);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player respawns: a new entity with the same UUID takes its place, and PlayerEvent.Clone is posted. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this, old.getName());
        player.m_20084_(old.m_20148_());
        players.set(players.indexOf(old), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        return player;
    }

    public CommandSourceStack consoleSource() {
        return new CommandSourceStack(this, null, 4);
    }
}
