// Stand-in for Minecraft's GuiGraphics: draws no pixels; records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    /** Host side: texts, buttons and entities drawn, in order, as "kind (x,y) what". */
    public final List<String> drawn = new ArrayList<>();
    /** Host side: fills and textures drawn. */
    public final List<String> shapes = new ArrayList<>();

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        shapes.add(String.format("fill (%d,%d)-(%d,%d) #%08X", x1, y1, x2, y2, color));
    }

    /** blit */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        shapes.add("blit (" + x + "," + y + ") " + texture);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        // Records x as given; Minecraft draws the text centred on x.
        drawn.add("text (" + x + "," + y + ") " + text.getString());
    }

    /** drawString */
    public void m_280430_(Font font, Component text, int x, int y, int color) {
        drawn.add("text (" + x + "," + y + ") " + text.getString());
    }

    /** drawString of a wrapped line */
    public void m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawn.add("text (" + x + "," + y + ") " + text.text());
    }
}
