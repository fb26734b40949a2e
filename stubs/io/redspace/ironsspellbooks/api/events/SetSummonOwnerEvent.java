// Stand-in for the spell mod's SetSummonOwnerEvent: a summoned entity gets its owner.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class SetSummonOwnerEvent extends Event {
    private final Entity owner;
    private final Entity summon;

    public SetSummonOwnerEvent(Entity owner, Entity summon) {
        this.owner = owner;
        this.summon = summon;
    }

    public Entity getOwner() {
        return owner;
    }

    public Entity getSummon() {
        return summon;
    }
}
