// Stand-in for Minecraft's PlayerModelPart: the layers of a player's skin.
package net.minecraft.world.entity.player;

/**
 * Lacks the sleeve and trouser-leg parts the game also has.
 */
public enum PlayerModelPart {
    CAPE,
    JACKET,
    HAT
}
