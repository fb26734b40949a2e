// Stand-in for Minecraft's Style: a text style; nothing is drawn here, so it holds no fields.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style();
}
