// Stand-in for Minecraft's AreaEffectCloud: a lingering cloud with an owner and a changing radius.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private LivingEntity owner;
    private float radius = 3.0F;
    private float radiusPerTick;

    public AreaEffectCloud(Level level, LivingEntity owner) {
        super(EntityType.AREA_EFFECT_CLOUD, level);
        this.owner = owner;
    }

    /** getOwner */
    public LivingEntity m_19749_() {
        return owner;
    }

    /** getRadius */
    public float m_19743_() {
        return radius;
    }

    /** setRadius */
    public void m_19712_(float radius) {
        this.radius = radius;
    }

    /** getRadiusPerTick */
    public float m_146788_() {
        return radiusPerTick;
    }

    /** setRadiusPerTick */
    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }
}
