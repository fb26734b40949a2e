/*
 * Opens the class selection screen when the select-class key is pressed. This happens only in
 * game, only when no other screen is open, and only if the client sees no sign that the player
 * already has a class. Three signs count: the WyseClassSelected flag, a non-empty WyseClass, or a
 * max mana that differs from 100.
 */
package com.meltavel.wyse;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wyse", value = Dist.CLIENT)
public class WyseClientEvents {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns early when there is no local player or while any screen is showing.
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        if (WyseMod.selectClassKey != null && WyseMod.selectClassKey.m_90859_()) {
            CompoundTag nbt = mc.f_91074_.getPersistentData();

            boolean isSelectedByNbt = nbt.m_128471_("WyseClassSelected");
            String currentClass = nbt.m_128461_("WyseClass");
            boolean hasClassData = currentClass != null && !currentClass.isEmpty();

            // A max mana other than the default 100 means a class modifier is already applied
            boolean hasAttributeModifier = false;
            AttributeInstance maxManaAttribute = mc.f_91074_.m_21051_(AttributeRegistry.MAX_MANA.get());
            if (maxManaAttribute != null) {
                double currentMaxMana = maxManaAttribute.m_22135_();
                // The 0.1 tolerance absorbs floating point error. For example, 200 for a wizard or
                // 50 for a commoner blocks the screen, while 100.05 does not.
                if (Math.abs(currentMaxMana - 100.0) > 0.1) {
                    hasAttributeModifier = true;
                }
            }

            if (isSelectedByNbt || hasClassData || hasAttributeModifier) {
                return;
            }

            mc.m_91152_(new ClassSelectionScreen());
        }
    }
}
