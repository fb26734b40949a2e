// Stand-in for the spell mod's SpellTeleportEvent: an entity is about to teleport to a target that
// handlers may move; cancelling stops it.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class SpellTeleportEvent extends Event {
    private final Entity entity;
    private final AbstractSpell spell;
    private double targetX;
    private double targetY;
    private double targetZ;

    public SpellTeleportEvent(Entity entity, AbstractSpell spell, double targetX, double targetY, double targetZ) {
        this.entity = entity;
        this.spell = spell;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public Entity getEntity() {
        return entity;
    }

    public AbstractSpell getSpell() {
        return spell;
    }

    public double getTargetX() {
        return targetX;
    }

    public double getTargetY() {
        return targetY;
    }

    public double getTargetZ() {
        return targetZ;
    }

    public void setTargetX(double targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(double targetY) {
        this.targetY = targetY;
    }

    public void setTargetZ(double targetZ) {
        this.targetZ = targetZ;
    }
}
