// Stand-in for the spell mod's SpellPreCastEvent: a player is about to cast a spell of a school;
// cancelling stops the cast.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class SpellPreCastEvent extends Event {
    private final Player player;
    private final SchoolType schoolType;

    public SpellPreCastEvent(Player player, SchoolType schoolType) {
        this.player = player;
        this.schoolType = schoolType;
    }

    public Player getEntity() {
        return player;
    }

    public SchoolType getSchoolType() {
        return schoolType;
    }
}
