/*
 * Posts Forge events on MinecraftForge.EVENT_BUS against a booted TestGame and reads back what the
 * mod's handlers changed: effect durations, cast cancels, heals, healing-circle clouds, teleports,
 * summon health, respawn and login restore, and tooltips. Most tests first give Dev a class and
 * element through the wyse commands, so each expected number is a factor applied to a base value
 * for that pair. The static block registers the effect and summon ids before any test runs.
 */
package com.meltavel.wyse;

import static com.meltavel.wyse.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import io.redspace.ironsspellbooks.api.events.SetSummonOwnerEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.events.SpellTeleportEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class GameplayEventsTest {
    static final MobEffect FIRE = new MobEffect(false), HOLY = new MobEffect(true), CURSE = new MobEffect(false), OTHER = new MobEffect(true);
    static final EntityType<LivingEntity> ZOMBIE = EntityType.register("irons_spellbooks:summoned_zombie"),
            VEX = EntityType.register("irons_spellbooks:summoned_vex"), ANGEL = EntityType.register("traveloptics:holy_angel");

    static {
        net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register("irons_spellbooks:fire_aura", FIRE);
        net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register("traveloptics:holy_blessing", HOLY);
        net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register("irons_spellbooks:holy_curse", CURSE);
        net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register("minecraft:speed", OTHER);
    }

    final TestGame game = new TestGame();

    GameplayEventsTest() throws Exception {
    }

    /**
     * Sets the class first, then the element, both by command; the element is given as an
     * irons_spellbooks id.
     */
    void become(String wyseClass, String element) throws Exception {
        game.run("wyse class @s " + wyseClass);
        game.run("wyse element @s irons_spellbooks:" + element);
    }

    /**
     * Applies an effect and returns the duration the target actually holds afterwards, which is
     * where any scaling shows.
     */
    int duration(LivingEntity target, MobEffect effect, int ticks) {
        target.m_7292_(new MobEffectInstance(effect, ticks, 0, false, true, true));
        return target.effect(effect).m_19557_();
    }

    @Test
    void effectDurationsScaleByTheCastersClass() throws Exception {
        become("wizard", "fire");
        // A fire wizard gets 200 * 1.3 = 260 ticks of fire aura but 200 * 0.9 = 180 of holy
        // blessing, and a summon it owns gets the same 260.
        assertEquals(260, duration(game.dev, FIRE, 200));
        assertEquals(180, duration(game.dev, HOLY, 200));
        LivingEntity summon = new LivingEntity(ZOMBIE, game.server.overworld());
        summon.setOwner(game.dev);
        assertEquals(260, duration(summon, FIRE, 200));
        become("cleric", "holy");
        // A holy cleric doubles holy blessing to 400 and halves the holy curse to 100; a commoner
        // halves fire aura to 100.
        assertEquals(400, duration(game.dev, HOLY, 200));
        assertEquals(100, duration(game.dev, CURSE, 200));
        become("commoner", "fire");
        assertEquals(100, duration(game.dev, FIRE, 200));
    }

    @Test
    void effectsOutsideTheRulesAreLeftAlone() throws Exception {
        // Without a class, fire aura keeps its 200 ticks. An effect no rule covers also keeps 200.
        // A 1-tick fire aura stays at 1, although a commoner halves 200 to 100.
        assertEquals(200, duration(game.dev, FIRE, 200));
        become("commoner", "fire");
        assertEquals(200, duration(game.dev, OTHER, 200));
        assertEquals(1, duration(game.dev, FIRE, 1));
        // The WyseProcessingEffect marker must not be left set once the effect is in place.
        assertFalse(game.dev.getPersistentData().m_128471_("WyseProcessingEffect"));
    }

    @Test
    void aRespawnedPlayerGetsItsClassBack() throws Exception {
        become("cleric", "holy");
        // Draining the client copy to 5 first shows that respawn refills mana to 200 on both
        // sides.
        MagicData.getPlayerMagicData(game.client.f_91074_).setMana(5);
        ServerPlayer respawned = game.server.respawn(game.dev);
        assertEquals("cleric", respawned.getPersistentData().m_128461_("WyseClass"));
        assertEquals(200, maxMana(respawned));
        assertEquals(1.5, power(respawned, "holy"));
        assertEquals(200, mana(respawned));
        assertEquals(200, mana(game.client.f_91074_));
    }

    @Test
    void loginReappliesTheModifiersButKeepsTheSavedMana() {
        // Builds a player as if loaded from save: Dev's UUID, a stored wizard class with ice, and
        // 42 mana.
        ServerPlayer saved = new ServerPlayer(game.server, "Dev");
        saved.m_20084_(game.dev.m_20148_());
        saved.getPersistentData().m_128359_("WyseClass", "wizard");
        saved.getPersistentData().m_128359_("WyseElement", "irons_spellbooks:ice");
        MagicData.getPlayerMagicData(saved).setMana(42);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(saved));
        // Login rebuilds max mana 200 and ice power 1.3 yet keeps current mana at 42, and Dev's
        // client player receives the class.
        assertEquals(200, maxMana(saved));
        assertEquals(1.3, power(saved, "ice"), 1e-6);
        assertEquals(42, mana(saved));
        assertEquals("wizard", game.client.f_91074_.getPersistentData().m_128461_("WyseClass"));
    }

    boolean cast(String school) {
        // A true result means a handler cancelled the cast, which is what EventBus.post returns.
        return MinecraftForge.EVENT_BUS.post(new SpellPreCastEvent(game.dev, SpellRegistry.getSpell("irons_spellbooks:" + school).getSchoolType()));
    }

    @Test
    void onlyAClericCastsHolySpells() throws Exception {
        // Without a class, heal is cancelled with one sound and one particle, fireball passes, and
        // a cleric may cast heal.
        assertTrue(cast("heal"));
        assertEquals(1, game.server.overworld().sounds.size());
        assertEquals(1, game.server.overworld().particles.size());
        assertFalse(cast("fireball"));
        become("cleric", "holy");
        assertFalse(cast("heal"));
    }

    float heal(String castingSpell) {
        // The heal handler reads the spell being cast from Dev's MagicData, so it is set before
        // the event is posted.
        MagicData.getPlayerMagicData(game.dev).setCastingSpellId(castingSpell);
        LivingHealEvent event = new LivingHealEvent(game.dev, 4);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    @Test
    void aClericsHolyHealsAreBoosted() throws Exception {
        // From a base of 4: unclassed 4, cleric heal 8 (x2), healing circle 16 (x4), and fireball
        // or no spell 4.
        assertEquals(4, heal("irons_spellbooks:heal"));
        become("cleric", "holy");
        assertEquals(8, heal("irons_spellbooks:heal"));
        assertEquals(16, heal("irons_spellbooks:healing_circle"));
        assertEquals(4, heal("irons_spellbooks:fireball"));
        assertEquals(4, heal(""));
    }

    @Test
    void aClericsHealingCircleCloudIsTwiceAsWide() throws Exception {
        become("cleric", "holy");
        AreaEffectCloud cloud = new AreaEffectCloud(game.server.overworld(), game.dev), clientCloud = new AreaEffectCloud(new ClientLevel(), game.dev);
        cloud.m_19738_(-0.01F);
        // This cloud is posted before the healing circle is being cast, so it keeps its radius of
        // 3.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(clientCloud, clientCloud.m_9236_()));
        assertEquals(3, clientCloud.m_19743_());
        MagicData.getPlayerMagicData(game.dev).setCastingSpellId("irons_spellbooks:healing_circle");
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(cloud, cloud.m_9236_()));
        // Once Dev is casting healing_circle, the server cloud's radius 3 becomes 6, and the -0.01
        // set earlier reads back as -0.02.
        assertEquals(6, cloud.m_19743_());
        assertEquals(-0.02F, cloud.m_146788_());
    }

    double teleport(String spell, double x) {
        SpellTeleportEvent event = new SpellTeleportEvent(game.dev, SpellRegistry.getSpell(spell), x, 64, 0);
        // NaN marks a cancelled teleport, keeping it apart from any real x.
        return MinecraftForge.EVENT_BUS.post(event) ? Double.NaN : event.getTargetX();
    }

    @Test
    void teleportDistanceScalesByClassUnlessTheLandingIsInsideABlock() throws Exception {
        // Target x 10 becomes 15 for an ender wizard (x1.5), 9 for a fire wizard (x0.9) and 8 for
        // a cleric (x0.8).
        assertEquals(10, teleport("irons_spellbooks:teleport", 10));
        become("wizard", "ender");
        assertEquals(15, teleport("irons_spellbooks:teleport", 10));
        become("wizard", "fire");
        assertEquals(9, teleport("irons_spellbooks:teleport", 10));
        become("cleric", "holy");
        assertEquals(8, teleport("irons_spellbooks:teleport", 10));
        // Stone at x 8, one block above the height 64, cancels the cleric's shortened jump, and
        // one sound is played.
        game.server.overworld().setBlock(new BlockPos(8, 65, 0), BlockState.STONE);
        assertTrue(Double.isNaN(teleport("irons_spellbooks:teleport", 10)));
        assertEquals(1, game.server.overworld().sounds.size());
    }

    float summon(EntityType<LivingEntity> type) {
        LivingEntity summon = new LivingEntity(type, game.server.overworld());
        MinecraftForge.EVENT_BUS.post(new SetSummonOwnerEvent(game.dev, summon));
        // Current health must match the max health attribute after scaling, not only have changed.
        assertEquals(summon.getHealth(), value(summon, Attributes.f_22276_), 1e-6);
        return summon.getHealth();
    }

    @Test
    void summonHealthScalesByClass() throws Exception {
        // Base health 20 becomes 30 for a necromancy wizard's zombie (x1.5), 18 for its vex or a
        // fire wizard's zombie (x0.9), 40 for a cleric's angel (x2), 10 for a cleric's vex (x0.5)
        // and 16 for a commoner's zombie (x0.8).
        assertEquals(20, summon(ZOMBIE));
        become("wizard", "necromancy");
        assertEquals(30, summon(ZOMBIE));
        assertEquals(18, summon(VEX));
        become("wizard", "fire");
        assertEquals(18, summon(ZOMBIE));
        become("cleric", "holy");
        assertEquals(40, summon(ANGEL));
        assertEquals(10, summon(VEX));
        become("commoner", "fire");
        assertEquals(16, summon(ZOMBIE));
    }

    List<String> tooltip(String spell) {
        ItemStack book = new ItemStack(new Item("irons_spellbooks:spell_book"));
        ISpellContainer.set(book, spell);
        // Range 10 and Health 20 are the lines the handler may rewrite.
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_("Range: 10"), Component.m_237113_("Health: 20")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(book, game.dev, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsShowTheRangeAndHealthTheClassGets() throws Exception {
        assertEquals(List.of("Range: 10", "Health: 20"), tooltip("irons_spellbooks:teleport"));
        become("wizard", "ender");
        // Only the line that fits the spell changes: teleport range prints 15.0 for an ender
        // wizard, summon_vex health prints 10 for a cleric, and fireball keeps both lines.
        assertEquals(List.of("Range: 15.0", "Health: 20"), tooltip("irons_spellbooks:teleport"));
        become("cleric", "holy");
        assertEquals(List.of("Range: 10", "Health: 10"), tooltip("irons_spellbooks:summon_vex"));
        assertEquals(List.of("Range: 10", "Health: 20"), tooltip("irons_spellbooks:fireball"));
    }
}
