// Stand-in for Minecraft's SoundEvents: the game sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    /** book page turn */
    public static final SoundEvent f_11713_ = new SoundEvent("minecraft:item.book.page_turn");
    public static final SoundEvent f_11937_ = new SoundEvent("minecraft:f_11937_");
    public static final SoundEvent f_11757_ = new SoundEvent("minecraft:f_11757_");
}
