/*
 * Runs the wyse and wyseinfo commands through the server's dispatcher as Dev at permission level
 * 2, then checks the player data, attributes, client sync and chat replies they leave. It also
 * covers tab suggestions, refusal of the console and of low-level sources, and that reset lets key
 * C open the class screen again.
 */
package com.meltavel.wyse;

import static com.meltavel.wyse.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import org.junit.jupiter.api.Test;

class ModCommandsTest {
    final TestGame game = new TestGame();

    ModCommandsTest() throws Exception {
    }

    @Test
    void wyseinfoTellsTheCallerItsClassAndElement() throws Exception {
        game.run("wyseinfo");
        game.choose(WyseClass.CLERIC);
        game.run("wyseinfo");
        assertEquals(List.of("===== Wyse =====", "Class: none selected", "Element: none", "================"), game.chat().subList(0, 4));
        assertEquals(List.of("Class: Cleric", "Element: irons_spellbooks:holy"), game.chat().subList(8, 10));
        var console = assertThrows(CommandSyntaxException.class, () -> game.server.getCommands().execute("wyseinfo", game.server.consoleSource()));
        assertEquals("A player is required to run this command here", console.getMessage());
    }

    @Test
    void wyseClassSetsEveryTargetsClass() throws Exception {
        var alex = game.server.addPlayer("Alex", UUID.randomUUID());
        // @a selects both Dev and Alex, and the command returns how many players it changed.
        assertEquals(2, game.run("wyse class @a wizard"));
        assertEquals(200, maxMana(alex));
        assertEquals(200, mana(alex));
        assertEquals("wizard", game.client.f_91074_.getPersistentData().m_128461_("WyseClass"));
        // An unknown class name ends as commoner, as max mana 50 and the reply text show.
        assertEquals(1, game.run("wyse class Dev nobody"));
        assertEquals(50, maxMana(game.dev));
        assertEquals("Set the class of 1 player(s) to commoner", game.chat().get(1));
        // Of the class ids offered, only wizard starts with w.
        assertEquals(List.of("wizard"), game.server.getCommands().suggest("wyse class @s w", new CommandSourceStack(game.server, game.dev, 2)));
    }

    @Test
    void wyseElementStoresTheElementAndReappliesSchoolPower() throws Exception {
        game.run("wyse class @s wizard");
        game.run("wyse element @s irons_spellbooks:ice");
        assertEquals(1.3, power(game.dev, "ice"), 1e-6);
        assertEquals("irons_spellbooks:ice", game.client.f_91074_.getPersistentData().m_128461_("WyseElement"));
        assertEquals("Set the element of 1 player(s) to irons_spellbooks:ice", game.chat().get(1));
        // Nine element ids are offered for an empty last word, and Not:Valid fails to parse.
        assertEquals(9, game.server.getCommands().suggest("wyse element @s ", new CommandSourceStack(game.server, game.dev, 2)).size());
        assertThrows(CommandSyntaxException.class, () -> game.run("wyse element @s Not:Valid"));
    }

    @Test
    void anElementSetBeforeAnyClassIsOnlyStored() throws Exception {
        game.run("wyse element @s irons_spellbooks:fire");
        assertEquals("irons_spellbooks:fire", game.dev.getPersistentData().m_128461_("WyseElement"));
        // Without a class, the element is stored but fire power stays at its base of 1.
        assertEquals(1, power(game.dev, "fire"));
    }

    @Test
    void wyseResetRemovesTheClassSoKeyCOpensTheScreenAgain() throws Exception {
        game.choose(WyseClass.CLERIC);
        assertEquals(1.5, power(game.dev, "holy"));
        game.run("wyse reset @s");
        assertFalse(game.dev.getPersistentData().m_128441_("WyseClass"));
        assertEquals(100, maxMana(game.dev));
        assertEquals(1, power(game.dev, "holy"));
        assertEquals(100, mana(game.dev));
        assertFalse(game.client.f_91074_.getPersistentData().m_128441_("WyseClass"));
        // An element alone after reset does not count as a class, so C opens the screen again.
        game.run("wyse element @s irons_spellbooks:fire");
        game.client.pressKey('C');
        assertInstanceOf(ClassSelectionScreen.class, game.client.f_91080_);
    }

    @Test
    void aSourceBelowLevelTwoIsRefused() {
        var player = new CommandSourceStack(game.server, game.dev, 0);
        assertThrows(CommandSyntaxException.class, () -> game.server.getCommands().execute("wyseinfo", player));
        assertThrows(CommandSyntaxException.class, () -> game.server.getCommands().execute("wyse reset @s", player));
    }
}
