/*
 * Registers two server commands that read and edit the class data kept in each player's persistent
 * NBT under the keys WyseClass, WyseClassSelected and WyseElement. wyseinfo prints the caller's
 * own class and favored element. wyse class, wyse element and wyse reset change those keys for one
 * or more target players, add or remove the matching attribute modifiers through
 * ClassSelectionPacket, and set mana. Each of those three branches writes NBT first and sends a
 * SyncWyseDataPacket last, so the client receives the values just stored.
 */
package com.meltavel.wyse;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "wyse")
public class ModCommands {

    /**
     * Runs when Forge fires RegisterCommandsEvent; both command trees are added to the dispatcher
     * that this event supplies.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Root wyseinfo; like the wyse root below, it only accepts sources that pass m_6761_(2).
        dispatcher.register(
            Commands.m_82127_("wyseinfo")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    // The report is about the player running the command, not about a target.
                    ServerPlayer player = context.getSource().m_81375_();
                    CompoundTag nbt = player.getPersistentData();
                    
                    // The class name comes from the translation key class.wyse.<stored id>. The
                    // WyseClassSelected flag is not checked here, so a stored class is shown even
                    // when that flag is off.
                    Component className = nbt.m_128441_("WyseClass") 
                        ? Component.m_237115_("class.wyse." + nbt.m_128461_("WyseClass")) 
                        : Component.m_237115_("command.wyse.info.none_selected");
                    
                    // The element is shown as literal text because it is a stored resource id such
                    // as irons_spellbooks:fire, not a translation key. An empty string counts as
                    // no element.
                    Component favoredElement = (nbt.m_128441_("WyseElement") && !nbt.m_128461_("WyseElement").isEmpty())
                        ? Component.m_237113_(nbt.m_128461_("WyseElement")) 
                        : Component.m_237115_("command.wyse.info.none_element");
                    
                    player.m_213846_(Component.m_237115_("command.wyse.info.header"));
                    player.m_213846_(Component.m_237110_("command.wyse.info.class", className));
                    player.m_213846_(Component.m_237110_("command.wyse.info.element", favoredElement));
                    player.m_213846_(Component.m_237115_("command.wyse.info.footer"));
                    
                    // Always returns 1, because exactly one player was reported.
                    return 1;
                })
        );

        // Root wyse with three branches. Each branch takes a targets selector, so one call can
        // change several players.
        dispatcher.register(
            Commands.m_82127_("wyse")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("class")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("className", StringArgumentType.word())
                            .suggests((context, builder) -> {
                                // These three names are only suggestions; word() accepts any
                                // single word, and getByName decides what it means.
                                return SharedSuggestionProvider.m_82970_(List.of("wizard", "cleric", "commoner"), builder);
                            })
                            .executes(context -> {
                                Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
                                String className = StringArgumentType.getString(context, "className");
                                
                                // getByName matches without regard to case and falls back to
                                // COMMONER. For example, "WIZARD" gives WIZARD, while an unknown
                                // word like "rogue" silently gives COMMONER.
                                WyseClass classData = WyseClass.getByName(className);
                                // Storing the lowercase enum name keeps the NBT value in one
                                // spelling. For each current constant this equals its id, so
                                // "Cleric" is stored as "cleric".
                                String normalizedClassName = classData.name().toLowerCase();
                                
                                for (ServerPlayer player : players) {
                                    CompoundTag nbt = player.getPersistentData();
                                    // The flag and class are written before the modifiers are
                                    // applied and before the sync packet, so both of those read
                                    // the new class.
                                    nbt.m_128379_("WyseClassSelected", true);
                                    nbt.m_128359_("WyseClass", normalizedClassName);
                                    
                                    ClassSelectionPacket.applyManaModifier(player, normalizedClassName);
                                    
                                    // getString gives an empty string when no element was ever
                                    // set, so in that case the school modifiers are applied with
                                    // "".
                                    String currentElement = nbt.m_128461_("WyseElement");
                                    ClassSelectionPacket.applySchoolPowerModifiers(player, normalizedClassName, currentElement);
                                    
                                    MagicData magicData = MagicData.getPlayerMagicData(player);
                                    if (magicData != null) {
                                        // Mana is filled to the class's maxMana, for example 200
                                        // for wizard or cleric and 50 for commoner.
                                        magicData.setMana(classData.maxMana);
                                    }
                                    
                                    // The client receives selected=true, the new class and the
                                    // unchanged element.
                                    WyseMod.sendToClient(new SyncWyseDataPacket(true, normalizedClassName, currentElement), player);
                                }
                                
                                context.getSource().m_288197_(() -> Component.m_237110_(
                                    "command.wyse.class.success",
                                    players.size(),
                                    normalizedClassName
                                ), true);
                                
                                // The command result is the number of players changed, for example
                                // 3 for a selector that matched three players.
                                return players.size();
                            })
                        )
                    )
                )
                .then(Commands.m_82127_("element")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("elementName", ResourceLocationArgument.m_106984_())
                            .suggests((context, builder) -> {
                                // Suggestions list every registered school id, but the argument
                                // accepts any resource location, registered or not.
                                return SharedSuggestionProvider.m_82981_(
                                    SchoolRegistry.REGISTRY.get().getValues().stream().map(school -> school.getId().toString()),
                                    builder
                                );
                            })
                            .executes(context -> {
                                Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
                                // The element is kept as the full namespace:path string, which
                                // WyseEffectEventHandler later splits at the colon.
                                String elementName = ResourceLocationArgument.m_107011_(context, "elementName").toString();
                                
                                for (ServerPlayer player : players) {
                                    CompoundTag nbt = player.getPersistentData();
                                    // The element is stored even for players without a class, so a
                                    // later class command picks it up.
                                    nbt.m_128359_("WyseElement", elementName);

                                    String className = nbt.m_128461_("WyseClass");
                                    // School power modifiers depend on the class, so they are
                                    // reapplied only for a player who already has one. For anyone
                                    // else, only the stored element changes.
                                    if (nbt.m_128471_("WyseClassSelected") && className != null && !className.isEmpty()) {
                                        ClassSelectionPacket.applySchoolPowerModifiers(player, className, elementName);
                                    }

                                    // The client is told the player is unselected when no class
                                    // is set yet.
                                    WyseMod.sendToClient(new SyncWyseDataPacket(nbt.m_128471_("WyseClassSelected"), className, elementName), player);
                                }
                                
                                context.getSource().m_288197_(() -> Component.m_237110_(
                                    "command.wyse.element.success",
                                    players.size(),
                                    elementName
                                ), true);
                                
                                return players.size();
                            })
                        )
                    )
                )
                .then(Commands.m_82127_("reset")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(context -> {
                            // Reset undoes what the class command adds: the three NBT keys, the
                            // mana, regen and cooldown modifiers, and every per-school power
                            // modifier.
                            Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");

                            for (ServerPlayer player : players) {
                                CompoundTag nbt = player.getPersistentData();
                                nbt.m_128473_("WyseClassSelected");
                                nbt.m_128473_("WyseClass");
                                nbt.m_128473_("WyseElement");

                                // Each attribute lookup can return null, so a modifier is removed
                                // only where the player has that attribute. Removal uses the
                                // shared modifier UUID from ClassSelectionPacket.
                                AttributeInstance maxManaAttr = player.m_21051_(AttributeRegistry.MAX_MANA.get());
                                if (maxManaAttr != null) {
                                    maxManaAttr.m_22120_(ClassSelectionPacket.MANA_MODIFIER_UUID);
                                }
                                AttributeInstance manaRegenAttr = player.m_21051_(AttributeRegistry.MANA_REGEN.get());
                                if (manaRegenAttr != null) {
                                    manaRegenAttr.m_22120_(ClassSelectionPacket.REGEN_MODIFIER_UUID);
                                }
                                AttributeInstance cooldownAttr = player.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
                                if (cooldownAttr != null) {
                                    cooldownAttr.m_22120_(ClassSelectionPacket.COOLDOWN_MODIFIER_UUID);
                                }

                                // Remove the per-school spell power modifiers added on class selection
                                for (SchoolType school : SchoolRegistry.REGISTRY.get().getValues()) {
                                    ResourceLocation schoolId = school.getId();
                                    // The attribute id is built from the school id; for example,
                                    // school irons_spellbooks:fire gives
                                    // irons_spellbooks:fire_spell_power. Schools without such a
                                    // registered attribute are skipped.
                                    ResourceLocation attributeId = new ResourceLocation(schoolId.m_135827_(), schoolId.m_135815_() + "_spell_power");
                                    Attribute powerAttribute = ForgeRegistries.ATTRIBUTES.getValue(attributeId);

                                    if (powerAttribute != null) {
                                        AttributeInstance instance = player.m_21051_(powerAttribute);
                                        if (instance != null) {
                                            // nameUUIDFromBytes is deterministic, so the same base
                                            // id plus school id always yields the same UUID. It
                                            // must equal the UUID the modifier was added with, or
                                            // the modifier stays.
                                            UUID modifierUuid = UUID.nameUUIDFromBytes((ClassSelectionPacket.SCHOOL_MODIFIER_BASE_ID + schoolId.toString()).getBytes());
                                            instance.m_22120_(modifierUuid);
                                        }
                                    }
                                }
                                
                                MagicData magicData = MagicData.getPlayerMagicData(player);
                                if (magicData != null) {
                                    // Mana goes back to 100, the same baseline that
                                    // WyseClientEvents treats as having no class modifier.
                                    magicData.setMana(100);
                                }
                                
                                // selected=false makes the client drop its three keys and set its
                                // mana to 100 as well; the empty strings are not read in that
                                // case.
                                WyseMod.sendToClient(new SyncWyseDataPacket(false, "", ""), player);
                            }
                            
                            context.getSource().m_288197_(() -> Component.m_237110_(
                                "command.wyse.reset.success",
                                players.size()
                            ), true);
                            
                            return players.size();
                        })
                    )
                )
        );
    }
}
