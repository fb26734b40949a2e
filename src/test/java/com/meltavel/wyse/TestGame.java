/*
 * Boots a game through the launcher for each test and gives tests short ways to act as Dev and to
 * read the results. The fields are set in declaration order: the client exists before the server
 * is taken from it, and the server exists before Dev is looked up by the launcher's player name.
 */
package com.meltavel.wyse;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;

/** A world booted by the launcher, with Dev joined, and the readings the tests take of it. */
class TestGame {
    final Minecraft client = Main.boot();
    final MinecraftServer server = client.server();
    final ServerPlayer dev = server.player(Main.PLAYER_NAME);

    TestGame() throws Exception {
    }

    /**
     * Runs a command line without the slash as Dev at permission level 2 and returns the command's
     * result count.
     */
    int run(String command) throws CommandSyntaxException {
        return server.getCommands().execute(command, new CommandSourceStack(server, dev, 2));
    }

    /** Chooses a class as the player does: key C, then the screen's buttons. */
    void choose(WyseClass wyseClass) {
        client.pressKey('C');
        // The screen opens on the first class, so pressing > ordinal times reaches the wanted one,
        // for example twice for CLERIC.
        for (int i = 0; i < wyseClass.ordinal(); i++) press(">");
        press("Confirm");
    }

    void press(String label) {
        // A screen must be open; with none, f_91080_ is null and this throws NullPointerException.
        client.f_91080_.button(label).press();
    }

    List<String> chat() {
        return dev.chat.stream().map(Component::getString).toList();
    }

    static double value(LivingEntity entity, Attribute attribute) {
        return entity.m_21051_(attribute).m_22135_();
    }

    static double maxMana(LivingEntity entity) {
        return value(entity, AttributeRegistry.MAX_MANA.get());
    }

    static double power(LivingEntity entity, String school) {
        // School power attributes are looked up as irons_spellbooks:<school>_spell_power.
        return value(entity, ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("irons_spellbooks", school + "_spell_power")));
    }

    static float mana(LivingEntity entity) {
        return MagicData.getPlayerMagicData(entity).getMana();
    }
}
