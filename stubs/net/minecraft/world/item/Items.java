// Stand-in for Minecraft's Items: the game's item the mod names.
package net.minecraft.world.item;

public class Items {
    /** air */
    public static final Item f_41852_ = new Item("minecraft:air");
}
