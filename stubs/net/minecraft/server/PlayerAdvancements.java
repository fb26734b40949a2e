// Stand-in for Minecraft's PlayerAdvancements: one player's completed criteria; an advancement
// whose criteria are all done is made and announced in the player's chat.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, Set<String>> done = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    /** award: marks the criterion done; answers whether that changed anything */
    public boolean m_135988_(Advancement advancement, String criterion) {
        Set<String> criteria = done.computeIfAbsent(advancement, a -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !criteria.add(criterion)) return false;
        if (isDone(advancement)) {
            // Only this player is told here. Minecraft tells every player when announcing is
            // enabled.
            player.m_213846_(Component.m_237113_(player.getName() + " has made the advancement [" + advancement.title() + "]"));
        }
        return true;
    }

    // Host side.
    public boolean isDone(Advancement advancement) {
        return done.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria());
    }
}
