// Stand-in for Minecraft's client: its player, level, open screen, key list and sounds; it plays
// beside the integrated server in one process.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;
    /** player */
    public LocalPlayer f_91074_;
    /** screen */
    public Screen f_91080_;
    /** level */
    public ClientLevel f_91073_ = new ClientLevel();
    private final SoundManager soundManager = new SoundManager();
    // Host side: the GUI-scaled window size, the key list, the font and the integrated server.
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Font font = new Font();
    public final String user;
    private final MinecraftServer server;

    public Minecraft(MinecraftServer server, String user) {
        this.server = server;
        this.user = user;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: the old screen is removed, the new one sized and initialised */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    // Host side.
    public MinecraftServer server() {
        return server;
    }

    /** With no screen open, each key mapping bound to the key gets one click; then InputEvent.Key is posted. */
    public void pressKey(int key) {
        if (f_91080_ == null) keyMappings.stream().filter(mapping -> mapping.getKey() == key).forEach(KeyMapping::click);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }

    /** Escape closes the open screen only when the screen allows it. */
    public boolean pressEscape() {
        if (f_91080_ == null || !f_91080_.m_7043_()) return false;
        f_91080_.m_7379_();
        return true;
    }
}
