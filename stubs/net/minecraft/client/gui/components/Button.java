// Stand-in for Minecraft's Button: a labelled widget that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private final int x;
    private final int y;

    private Button(Component message, OnPress onPress, int x, int y) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            // Keeps only x and y and ignores width and height, unlike Minecraft, which sizes the
            // button with them.
            this.x = x;
            this.y = y;
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(message, onPress, x, y);
        }
    }

    // Host side.
    public Component getMessage() {
        return message;
    }

    public void press() {
        onPress.onPress(this);
    }

    public void render(GuiGraphics graphics) {
        graphics.drawn.add("button (" + x + "," + y + ") [" + message.getString() + "]");
    }
}
