/*
 * Defines the three classes as a fixed enum. Each class has a max mana value, regen and cooldown
 * bonuses, favored and disfavored element modifiers, and four preview items. Other code stores the
 * lowercase id in NBT and turns it back into a constant with getByName, which treats any unknown
 * name as COMMONER.
 */
package com.meltavel.wyse;

import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum WyseClass {
    /**
     * Items.f_41852_ is air, so the commoner's preview slots stay empty.
     */
    COMMONER("commoner", 50, 0.0f, 0.0f, -0.1, -0.4,
        Items.f_41852_,
        Items.f_41852_,
        Items.f_41852_,
        Items.f_41852_
    ),
    /**
     * The ItemRegistry entries are resolved with get() when the enum is first initialised, so the
     * preview items are fixed from then on.
     */
    WIZARD("wizard", 200, 0.2f, 0.2f, 0.3, -0.3,
        ItemRegistry.WIZARD_HAT.get(),
        ItemRegistry.WIZARD_CHESTPLATE.get(),
        ItemRegistry.GRAYBEARD_STAFF.get(),
        ItemRegistry.DIAMOND_SPELL_BOOK.get()
    ),
    CLERIC("cleric", 200, 0.2f, 0.2f, 0.5, -0.5,
        ItemRegistry.PRIEST_HELMET.get(),
        ItemRegistry.PRIEST_CHESTPLATE.get(),
        ItemRegistry.ARTIFICER_STAFF.get(),
        ItemRegistry.VILLAGER_SPELL_BOOK.get()
    );

    private final String id;
    public final float maxMana;
    public final float manaRegenBonus;
    public final float cooldownReductionBonus;
    public final double favoredElementModifier;
    public final double disfavoredElementModifier;
    private final ItemStack previewHelmet;
    private final ItemStack previewChestplate;
    private final ItemStack previewMainHand;
    private final ItemStack previewOffHand;

    /**
     * Items arrive as Object, and only an Item becomes a one-item stack; anything else, including
     * null, becomes ItemStack.f_41583_.
     */
    WyseClass(String id, float maxMana, float manaRegen, float cooldownBonus, double favoredElementModifier, double disfavoredElementModifier, Object helmet, Object chestplate, Object mainHand, Object offHand) {
        this.id = id;
        this.maxMana = maxMana;
        this.manaRegenBonus = manaRegen;
        this.cooldownReductionBonus = cooldownBonus;
        this.favoredElementModifier = favoredElementModifier;
        this.disfavoredElementModifier = disfavoredElementModifier;

        this.previewHelmet = helmet instanceof Item item ? new ItemStack(item) : ItemStack.f_41583_;
        this.previewChestplate = chestplate instanceof Item item ? new ItemStack(item) : ItemStack.f_41583_;
        this.previewMainHand = mainHand instanceof Item item ? new ItemStack(item) : ItemStack.f_41583_;
        this.previewOffHand = offHand instanceof Item item ? new ItemStack(item) : ItemStack.f_41583_;
    }

    public String getId() {
        return id;
    }

    /**
     * The display name and description are translation keys built from the id, for example
     * class.wyse.wizard and class.wyse.wizard.desc.
     */
    public Component getDisplayName() {
        return Component.m_237115_("class.wyse." + id);
    }

    public Component getDescription() {
        return Component.m_237115_("class.wyse." + id + ".desc");
    }
    
    public ItemStack getPreviewHelmet() {
        return previewHelmet;
    }
    
    public ItemStack getPreviewChestplate() {
        return previewChestplate;
    }
    
    public ItemStack getPreviewMainHand() {
        return previewMainHand;
    }
    
    public ItemStack getPreviewOffHand() {
        return previewOffHand;
    }

    /**
     * The comparison ignores case, so "Wizard" and "WIZARD" both match. Null, empty or unknown
     * names fall through to COMMONER.
     */
    public static WyseClass getByName(String name) {
        for (WyseClass c : values()) {
            if (c.id.equalsIgnoreCase(name)) return c;
        }
        return COMMONER;
    }
}
