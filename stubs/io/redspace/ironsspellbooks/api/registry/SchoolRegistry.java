// Stand-in for the spell mod's SchoolRegistry: the schools of magic.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class SchoolRegistry {
    private static final IForgeRegistry<SchoolType> SCHOOLS = new IForgeRegistry<>();
    public static final Supplier<IForgeRegistry<SchoolType>> REGISTRY = () -> SCHOOLS;

    static {
        for (String school : new String[] {"fire", "ice", "lightning", "holy", "ender", "blood", "evocation", "nature", "eldritch"}) {
            String id = "irons_spellbooks:" + school;
            SCHOOLS.register(id, new SchoolType(ResourceLocation.m_135820_(id)));
        }
    }
}
