/*
 * Tests class selection end to end: key C and ClassSelectionScreen on the client,
 * ClassSelectionPacket on the server, and SyncWyseDataPacket back to the client. JUnit makes a new
 * instance per test, so each test boots its own TestGame. Screen checks read the strings render
 * records, in the form kind (x,y) detail, so the asserted positions are the screen's fixed layout.
 * The tests assume the classes Commoner, Wizard and Cleric at ordinals 0 to 2.
 */
package com.meltavel.wyse;

import static com.meltavel.wyse.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import org.junit.jupiter.api.Test;

class ClassSelectionTest {
    final TestGame game = new TestGame();

    ClassSelectionTest() throws Exception {
    }

    /**
     * Renders the open screen once at mouse (0,0) into a fresh recording GuiGraphics, so a screen
     * must be open when this is called.
     */
    List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        game.client.f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    @Test
    void keyCOpensTheScreenOnlyForAPlayerWithoutAClass() {
        game.client.pressKey('C');
        var screen = game.client.f_91080_;
        assertInstanceOf(ClassSelectionScreen.class, screen);
        game.client.pressKey('C');
        assertSame(screen, game.client.f_91080_);

        // Each consumer marks a player as having a class in one way only, and any one of these
        // signs on its own must keep C from opening the screen.
        List<Consumer<LocalPlayer>> signs = List.of(
                p -> p.getPersistentData().m_128379_("WyseClassSelected", true),
                p -> p.getPersistentData().m_128359_("WyseClass", "wizard"),
                p -> p.m_21051_(AttributeRegistry.MAX_MANA.get()).m_22100_(200));
        for (Consumer<LocalPlayer> sign : signs) {
            game.client.m_91152_(null);
            // A fresh LocalPlayer for each case keeps one sign from leaking into the next.
            game.client.f_91074_ = new LocalPlayer(game.client, game.client.f_91073_, null, null, null, false, false);
            sign.accept(game.client.f_91074_);
            game.client.pressKey('C');
            assertNull(game.client.f_91080_);
        }
    }

    @Test
    void theScreenShowsEachClassWithItsPreviewAndConfirmsTheShownOne() {
        game.client.pressKey('C');
        List<String> commoner = render();
        assertTrue(commoner.containsAll(List.of("text (71,41) Commoner", "text (172,41) Description", "text (172,65) An ordinary life. Max mana 50, no",
                "text (172,77) regeneration or cooldown bonus. Spell",
                "entity (71,205) head=nothing chest=nothing mainhand=nothing offhand=nothing")), commoner.toString());
        game.press(">");
        // One step right shows the Wizard, wearing its gear and drawn using the main hand.
        assertTrue(render().contains("entity (71,205) head=irons_spellbooks:wizard_hat chest=irons_spellbooks:wizard_chestplate"
                + " mainhand=irons_spellbooks:graybeard_staff offhand=irons_spellbooks:diamond_spell_book using=MAIN_HAND"));
        assertTrue(render().contains("text (71,41) Wizard"));
        assertEquals(2, game.client.m_91106_().played.size());
        // pressEscape must report false while this screen is open.
        assertFalse(game.client.pressEscape());

        game.press("Confirm");
        assertNull(game.client.f_91080_);
        assertEquals("wizard", game.dev.getPersistentData().m_128461_("WyseClass"));
    }

    @Test
    void steppingLeftFromTheFirstClassReachesCleric() {
        game.client.pressKey('C');
        game.press("<");
        assertTrue(render().contains("text (71,41) Cleric"));
    }

    @Test
    void theServerAppliesTheChosenClassAndGrantsItsAdvancements() {
        WyseMod.sendToServer(new ClassSelectionPacket("cleric"));
        var nbt = game.dev.getPersistentData();
        assertTrue(nbt.m_128471_("WyseClassSelected"));
        assertEquals("irons_spellbooks:holy", nbt.m_128461_("WyseElement"));
        assertEquals(200, maxMana(game.dev));
        assertEquals(200, mana(game.dev));
        assertEquals(1.2, value(game.dev, AttributeRegistry.MANA_REGEN.get()), 1e-6);
        assertEquals(1.2, value(game.dev, AttributeRegistry.COOLDOWN_REDUCTION.get()), 1e-6);
        assertInstanceOf(ClientboundPlayerInfoUpdatePacket.class, game.dev.f_8906_.sent.get(0));
        assertEquals(List.of("Dev has made the advancement [Wyse]", "Dev has made the advancement [A Path Chosen]",
                "Dev has made the advancement [Cleric]"), game.chat());
    }

    @Test
    void eachClassEndsWithItsManaAndSchoolPower() {
        // Rows follow ordinal order: Wizard, row 1, must end with max mana 200, its element's
        // power at 1 + 0.3 = 1.3 and another school's power at 1 - 0.3 = 0.7.
        double[][] expected = {{50, -0.1, -0.4}, {200, 0.3, -0.3}, {200, 0.5, -0.5}}; // max mana, element, others
        for (WyseClass wyseClass : WyseClass.values()) {
            WyseMod.sendToServer(new ClassSelectionPacket(wyseClass.getId()));
            // Only the part after the colon of an id like irons_spellbooks:holy is kept as the
            // school name.
            String element = game.dev.getPersistentData().m_128461_("WyseElement").split(":")[1];
            assertEquals(wyseClass == WyseClass.CLERIC, element.equals("holy"));
            double[] e = expected[wyseClass.ordinal()];
            assertEquals(e[0], maxMana(game.dev));
            assertEquals(1 + e[1], power(game.dev, element), 1e-6);
            // The other school read is fire, or ice when the element is fire itself.
            assertEquals(1 + e[2], power(game.dev, element.equals("fire") ? "ice" : "fire"), 1e-6);
            assertEquals(wyseClass == WyseClass.COMMONER ? 1 : 1.2, value(game.dev, AttributeRegistry.MANA_REGEN.get()), 1e-6);
        }
    }

    @Test
    void anUnknownClassNameChangesNothing() {
        // The capitalised name must be rejected: no class is stored, max mana stays at the default
        // 100 and no chat line appears.
        WyseMod.sendToServer(new ClassSelectionPacket("Wizard"));
        assertFalse(game.dev.getPersistentData().m_128441_("WyseClass"));
        assertEquals(100, maxMana(game.dev));
        assertTrue(game.chat().isEmpty());
    }

    @Test
    void theSyncSetsAndClearsTheClientsClass() {
        game.choose(WyseClass.WIZARD);
        var client = game.client.f_91074_;
        assertEquals("wizard", client.getPersistentData().m_128461_("WyseClass"));
        assertEquals(game.dev.getPersistentData().m_128461_("WyseElement"), client.getPersistentData().m_128461_("WyseElement"));
        assertEquals(200, mana(client));
        game.client.pressKey('C');
        assertNull(game.client.f_91080_);

        // An empty sync clears the client's class and drops its mana back to 100.
        WyseMod.sendToClient(new SyncWyseDataPacket(false, "", ""), game.dev);
        assertFalse(client.getPersistentData().m_128441_("WyseClassSelected"));
        assertEquals(100, mana(client));
    }
}
