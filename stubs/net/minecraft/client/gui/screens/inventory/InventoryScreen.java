// Stand-in for Minecraft's InventoryScreen: draws no model; records the entity drawn and what it
// wears and holds.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /** renderEntityInInventoryFollowsMouse */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        graphics.drawn.add("entity (" + x + "," + y + ") head=" + entity.item(EquipmentSlot.HEAD) + " chest=" + entity.item(EquipmentSlot.CHEST)
                + " mainhand=" + entity.item(EquipmentSlot.MAINHAND) + " offhand=" + entity.item(EquipmentSlot.OFFHAND)
                + (entity.usedHand() != null ? " using=" + entity.usedHand() : ""));
    }
}
