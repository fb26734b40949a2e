// Stand-in for Minecraft's Attributes: the game's own attribute the mod reads.
package net.minecraft.world.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    /** max health */
    public static final Attribute f_22276_ = ForgeRegistries.ATTRIBUTES.register("minecraft:generic.max_health", new Attribute("attribute.name.generic.max_health", 20));
}
