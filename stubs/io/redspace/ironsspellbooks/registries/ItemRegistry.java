// Stand-in for the spell mod's ItemRegistry: the armour, staves and spell books the class preview shows.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    /**
     * Only these eight items exist, unlike the spell mod, which registers many more.
     */
    public static final RegistryObject<Item> WIZARD_HAT = item("wizard_hat");
    public static final RegistryObject<Item> WIZARD_CHESTPLATE = item("wizard_chestplate");
    public static final RegistryObject<Item> GRAYBEARD_STAFF = item("graybeard_staff");
    public static final RegistryObject<Item> DIAMOND_SPELL_BOOK = item("diamond_spell_book");
    public static final RegistryObject<Item> PRIEST_HELMET = item("priest_helmet");
    public static final RegistryObject<Item> PRIEST_CHESTPLATE = item("priest_chestplate");
    public static final RegistryObject<Item> ARTIFICER_STAFF = item("artificer_staff");
    public static final RegistryObject<Item> VILLAGER_SPELL_BOOK = item("villager_spell_book");

    private static RegistryObject<Item> item(String name) {
        return new RegistryObject<>(new Item("irons_spellbooks:" + name));
    }
}
