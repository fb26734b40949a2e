// Stand-in for the spell mod's AttributeRegistry: mana, regen, cooldown and one spell power per school.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {
    public static final RegistryObject<Attribute> MAX_MANA = register("max_mana", 100);
    public static final RegistryObject<Attribute> MANA_REGEN = register("mana_regen", 1);
    public static final RegistryObject<Attribute> COOLDOWN_REDUCTION = register("cooldown_reduction", 1);

    static {
        // Registers a spell power for each school but keeps no field for it, unlike the spell mod,
        // which has one named field per school.
        for (SchoolType school : SchoolRegistry.REGISTRY.get().getValues()) register(school.getId().m_135815_() + "_spell_power", 1);
    }

    private static RegistryObject<Attribute> register(String name, double defaultValue) {
        return new RegistryObject<>(ForgeRegistries.ATTRIBUTES.register("irons_spellbooks:" + name, new Attribute("attribute.irons_spellbooks." + name, defaultValue)));
    }
}
