// Stand-in for Minecraft's Player: a named living entity with a chat, recorded here.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    /** Host side: the lines this player's chat has shown. */
    public final List<Component> chat = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        chat.add(message);
    }

    /** isModelPartShown: every part is shown by default */
    public boolean m_36170_(PlayerModelPart part) {
        // Always true; the game reads the player's skin-part settings.
        return true;
    }

    // Host side.
    public String getName() {
        return name;
    }
}
