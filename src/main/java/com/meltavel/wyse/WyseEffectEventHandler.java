/*
 * Rescales the duration of irons_spellbooks and traveloptics effects on the server as they are
 * about to be applied. The scaling depends on the class and favored element of the player
 * responsible. When the duration changes, the handler applies a copy with the new duration and
 * denies the incoming effect. A flag in the target's NBT keeps the copy from being scaled again.
 */
package com.meltavel.wyse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "wyse")
public class WyseEffectEventHandler {

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Applicable event) {
        LivingEntity target = event.getEntity();
        if (target == null || target.m_9236_().m_5776_()) {
            return;
        }

        MobEffectInstance effectInstance = event.getEffectInstance();
        if (effectInstance == null) return;
        
        ResourceLocation effectKey = ForgeRegistries.MOB_EFFECTS.getKey(effectInstance.m_19544_());
        if (effectKey == null) return;
        
        String namespace = effectKey.m_135827_();
        if (!namespace.equals("irons_spellbooks") && !namespace.equals("traveloptics")) {
            return;
        }

        // Guards against re-entering this handler when the adjusted effect is applied below
        CompoundTag targetNbt = target.getPersistentData();
        if (targetNbt.m_128471_("WyseProcessingEffect")) {
            return;
        }

        Player caster = null;

        // The caster is the player returned by m_271686_ on the target, or the target itself when
        // it is a player; effects on other entities are left alone.
        if (target.m_271686_() instanceof Player owner) {
            caster = owner;
        }
        else if (target instanceof Player player) {
            caster = player;
        }

        if (caster == null) {
            return;
        }

        CompoundTag casterNbt = caster.getPersistentData();

        if (!casterNbt.m_128471_("WyseClassSelected")) {
            return;
        }

        String pClass = casterNbt.m_128461_("WyseClass");
        String pElement = casterNbt.m_128461_("WyseElement");
        
        if (pElement == null || pElement.isEmpty()) {
            return;
        }

        double durationMultiplier = 1.0;

        // A class string that matches no case keeps the multiplier at 1.0, so the effect is
        // untouched.
        switch (pClass) {
            case "wizard" -> {
                // The part after the colon is matched against the whole effect key. For example,
                // element irons_spellbooks:fire gives "fire", so an effect whose key contains fire
                // gets 1.3 and others get 0.9. With no colon, indexOf is -1 and the whole string
                // is used.
                String favoredSuffix = pElement.substring(pElement.indexOf(":") + 1);
                if (effectKey.toString().contains(favoredSuffix)) {
                    durationMultiplier = 1.3;
                } else {
                    durationMultiplier = 0.9;
                }
            }
            case "cleric" -> {
                // The duration is doubled only when m_19486_() holds for the effect and its key
                // contains holy; every other effect is halved.
                if (effectInstance.m_19544_().m_19486_() && effectKey.toString().contains("holy")) {
                    durationMultiplier = 2.0;
                } else {
                    durationMultiplier = 0.5;
                }
            }
            case "commoner" -> {
                durationMultiplier = 0.5;
            }
        }

        if (durationMultiplier != 1.0) {
            // The product is truncated. For example, 200 ticks times 1.3 gives 260, and 1 tick
            // times 0.5 gives 0; at 0 nothing is replaced and the original effect goes through.
            int newDuration = (int)(effectInstance.m_19557_() * durationMultiplier);

            if (newDuration > 0) {
                // The flag is set before m_7292_ so that if that call raises this event again for
                // the copy, the earlier check returns at once. The flag is cleared afterwards.
                targetNbt.m_128379_("WyseProcessingEffect", true);

                MobEffectInstance newEffect = new MobEffectInstance(
                    effectInstance.m_19544_(),
                    newDuration,
                    effectInstance.m_19564_(),
                    effectInstance.m_19571_(),
                    effectInstance.m_19572_(),
                    effectInstance.m_19575_()
                );

                target.m_7292_(newEffect);
                // The incoming effect is refused so it cannot overwrite the scaled one.
                event.setResult(Event.Result.DENY);
                targetNbt.m_128379_("WyseProcessingEffect", false);
            }
        }
    }
}
