// Stand-in for the spell mod's SpellRegistry: a handful of spells, each with its school.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class SpellRegistry {
    private static final Map<String, AbstractSpell> SPELLS = new HashMap<>();

    static {
        // Registers only these six spells, unlike the spell mod, which registers many more.
        String[][] spells = {{"heal", "holy"}, {"healing_circle", "holy"}, {"teleport", "ender"}, {"raise_dead", "blood"}, {"summon_vex", "evocation"}, {"fireball", "fire"}};
        for (String[] spell : spells) {
            String id = "irons_spellbooks:" + spell[0];
            SPELLS.put(id, new AbstractSpell(id, SchoolRegistry.REGISTRY.get().getValue(ResourceLocation.m_135820_("irons_spellbooks:" + spell[1]))) {
            });
        }
    }

    /** null when unknown */
    public static AbstractSpell getSpell(String id) {
        return SPELLS.get(id);
    }
}
