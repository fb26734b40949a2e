// Stand-in for Minecraft's EntityType: a kind of entity, known by its registry id.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("minecraft:player");
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("minecraft:area_effect_cloud");

    // Host side: a new kind, registered under an id.
    public static <T extends Entity> EntityType<T> register(String id) {
        return ForgeRegistries.ENTITY_TYPES.register(id, new EntityType<>());
    }
}
