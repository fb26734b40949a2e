/*
 * Boots a game through TestGame and checks what the mod registers at start-up: a key mapping
 * key.wyse.select_class bound to C, the wyse and wyseinfo root commands, and a gui.wyse.confirm
 * translation reading Confirm.
 */
package com.meltavel.wyse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BootTest {
    @Test
    void theLauncherLoadsTheModsKeyAndCommands() throws Exception {
        TestGame game = new TestGame();
        assertTrue(game.client.keyMappings.stream().anyMatch(k -> k.getName().equals("key.wyse.select_class") && k.getKey() == 'C'));
        assertTrue(game.server.getCommands().rootNames().containsAll(java.util.List.of("wyse", "wyseinfo")));
        assertEquals("Confirm", net.minecraft.network.chat.Component.m_237115_("gui.wyse.confirm").getString());
    }
}
