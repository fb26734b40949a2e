// Stand-in for Minecraft's LivingEntity: an entity with attributes, health, effects, equipment
// and an owner.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity owner;
    private InteractionHand usedHand;
    /** yHeadRot */
    public float f_20885_;
    /** yHeadRotO */
    public float f_20886_;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /** getAttribute: an instance at the attribute's default the first time */
    public AttributeInstance m_21051_(Attribute attribute) {
        // Creates a missing attribute at its default, unlike Minecraft, whose getAttribute gives
        // null for one the entity lacks.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** setHealth */
    public void m_21153_(float health) {
        // Stored as given, unlike Minecraft, which clamps health between 0 and the maximum health.
        this.health = health;
    }

    /** addEffect: posts MobEffectEvent.Applicable, which may refuse it, then stores it over any of the same effect */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == Event.Result.DENY) return false;
        // Replaces an active instance of the same effect, unlike Minecraft, which merges the new
        // one into it.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    /** the entity's owner, null when none */
    public LivingEntity m_271686_() {
        return owner;
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return item(EquipmentSlot.MAINHAND);
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        usedHand = hand;
    }

    // Host side.
    public float getHealth() {
        return health;
    }

    public MobEffectInstance effect(MobEffect effect) {
        return effects.get(effect);
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public ItemStack item(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public InteractionHand usedHand() {
        return usedHand;
    }
}
