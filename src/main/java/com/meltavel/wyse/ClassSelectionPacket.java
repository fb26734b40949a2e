/*
 * Carries a chosen class name from client to server and, on the server, turns it into the player's
 * lasting state. The name is checked, class and element are stored in the player's persistent NBT,
 * and attribute modifiers are rebuilt for max mana, mana regen, cooldown reduction and per-school
 * spell power. Mana is then refilled, the result is synced back to the client, and advancements
 * are awarded. Every modifier is first removed by its fixed UUID and then re-added, so choosing
 * again replaces earlier bonuses instead of stacking them. The element must be stored before the
 * school modifiers run, because they read it back from the NBT.
 */
package com.meltavel.wyse;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ClassSelectionPacket {
    private final String className;
    
    /**
     * These fixed ids let each later selection remove exactly the modifier this code added before
     * it adds the new one.
     */
    public static final UUID MANA_MODIFIER_UUID = UUID.fromString("c0a1b2c3-d4e5-4f6a-7b8c-9d0e1f2a3b4c");
    public static final UUID REGEN_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7a8b-9c0d-1e2f3a4b5c6d");
    public static final UUID COOLDOWN_MODIFIER_UUID = UUID.fromString("b2c3d4e5-f6a7-8b9c-0d1e-2f3a4b5c6d7e");
    /**
     * This prefix is hashed together with a school id into one stable modifier UUID per school.
     */
    public static final String SCHOOL_MODIFIER_BASE_ID = "wyse_school_modifier_";

    public ClassSelectionPacket(String className) {
        this.className = className;
    }

    /**
     * The name is written as a single UTF string, so decode must read back exactly that one field.
     */
    public static void encode(ClassSelectionPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.className);
    }

    public static ClassSelectionPacket decode(FriendlyByteBuf buf) {
        return new ClassSelectionPacket(buf.m_130277_());
    }

    /**
     * The body is queued onto the main server thread rather than run where the packet arrives, and
     * the packet is marked handled straight away, before that queued work runs.
     */
    public static void handle(ClassSelectionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Client input is checked against the known class ids first, so a null or unknown name
            // changes nothing and WyseClass.getByName only ever sees a listed id.
            if (!isKnownClass(msg.className)) return;

            CompoundTag serverNbt = player.getPersistentData();
            serverNbt.m_128379_("WyseClassSelected", true);
            serverNbt.m_128359_("WyseClass", msg.className);
            
            // Clerics always get the holy school, and any other class gets a uniformly random
            // school from the registry with holy removed. If holy was the only school, no element
            // is written and whatever value was stored before stays.
            if (msg.className.equals("cleric")) {
                serverNbt.m_128359_("WyseElement", "irons_spellbooks:holy");
            } else {
                List<SchoolType> schools = new ArrayList<>(SchoolRegistry.REGISTRY.get().getValues());
                schools.removeIf(school -> school.getId().m_135815_().equals("holy"));
                
                if (!schools.isEmpty()) {
                    SchoolType randomSchool = schools.get(new Random().nextInt(schools.size()));
                    serverNbt.m_128359_("WyseElement", randomSchool.getId().toString());
                }
            }
            
            applyManaModifier(player, msg.className);
            // The element is read back from the NBT rather than from a local, so both branches
            // above feed the same value, including the case where nothing was written.
            String currentElement = serverNbt.m_128461_("WyseElement");
            applySchoolPowerModifiers(player, msg.className, currentElement);

            MagicData magicData = MagicData.getPlayerMagicData(player);
            if (magicData != null) {
                WyseClass classData = WyseClass.getByName(msg.className);
                magicData.setMana(0); 
                magicData.setMana(classData.maxMana); 
            }

            // The client is sent the selected flag, class and element, and a player-info update
            // goes to every connected player so their player lists pick up the change.
            WyseMod.sendToClient(new SyncWyseDataPacket(true, msg.className, currentElement), player);
            player.m_20194_().m_6846_().m_11268_(new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED, player));

            // Advancements are awarded root first, then the selection step, then the one whose
            // path is the class name, for example wyse:root/wizard. An id that parses but isn't
            // loaded is skipped inside grantAdvancement.
            ResourceLocation rootId = ResourceLocation.m_135820_("wyse:root/root");
            if (rootId != null) grantAdvancement(player, rootId);

            ResourceLocation selectClassId = ResourceLocation.m_135820_("wyse:root/select_class");
            if (selectClassId != null) grantAdvancement(player, selectClassId);
            
            ResourceLocation classAdvId = ResourceLocation.m_135820_("wyse:root/" + msg.className);
            if (classAdvId != null) {
                grantAdvancement(player, classAdvId);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Sets max mana to exactly the class value: with base 100 and class 200 the modifier is +100,
     * and with class 50 it is -50.
     */
    public static void applyManaModifier(ServerPlayer player, String className) {
    WyseClass classData = WyseClass.getByName(className);
    
    AttributeInstance attributeInstance = player.m_21051_(AttributeRegistry.MAX_MANA.get());
    if (attributeInstance != null) {
        attributeInstance.m_22120_(MANA_MODIFIER_UUID);
        
        // The base value is used, not the current total, so other modifiers on max mana don't
        // shift the result.
        double baseMana = attributeInstance.m_22115_();
        double modifierAmount = classData.maxMana - baseMana;
        
        AttributeModifier manaModifier = new AttributeModifier(MANA_MODIFIER_UUID, "Wyse Initial Max Mana", modifierAmount, AttributeModifier.Operation.ADDITION);
        attributeInstance.m_22125_(manaModifier);
    }
    
    AttributeInstance regenInstance = player.m_21051_(AttributeRegistry.MANA_REGEN.get());
    if (regenInstance != null) {
        regenInstance.m_22120_(REGEN_MODIFIER_UUID);
        // A zero or negative bonus leaves regen with no class modifier at all after the removal
        // above. MULTIPLY_BASE adds the base times the amount, so a bonus of 0.2 on a base of 1.0
        // adds 0.2.
        if (classData.manaRegenBonus > 0) {
            AttributeModifier regenModifier = new AttributeModifier(REGEN_MODIFIER_UUID, "Wyse Class Mana Regen Bonus", classData.manaRegenBonus, AttributeModifier.Operation.MULTIPLY_BASE);
            regenInstance.m_22125_(regenModifier);
        }
    }

    AttributeInstance cooldownInstance = player.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
    if (cooldownInstance != null) {
         changeCooldownModifier(cooldownInstance, classData.cooldownReductionBonus);
    }
}
    
    /**
     * Works like the regen step: the old cooldown modifier is always removed, and a new one is
     * added only for a positive bonus.
     */
    private static void changeCooldownModifier(AttributeInstance instance, float bonus) {
    instance.m_22120_(COOLDOWN_MODIFIER_UUID);
    if (bonus > 0) {
        AttributeModifier cooldownModifier = new AttributeModifier(COOLDOWN_MODIFIER_UUID, "Wyse Class Cooldown Reduction Bonus", bonus, AttributeModifier.Operation.MULTIPLY_BASE);
        instance.m_22125_(cooldownModifier);
    }
}

    /**
     * Walks every registered school and, for each one that has a matching spell power attribute,
     * replaces this code's modifier with one chosen by class and favored element.
     */
    public static void applySchoolPowerModifiers(ServerPlayer player, String className, String favoredElement) {
        Iterable<SchoolType> allSchools = SchoolRegistry.REGISTRY.get().getValues();

        for (SchoolType school : allSchools) {
            ResourceLocation schoolId = school.getId();

            // The attribute id is the school id with _spell_power appended to its path, so
            // irons_spellbooks:holy becomes irons_spellbooks:holy_spell_power. Schools with no
            // such registered attribute are skipped.
            ResourceLocation attributeId = new ResourceLocation(schoolId.m_135827_(), schoolId.m_135815_() + "_spell_power");
            Attribute powerAttribute = ForgeRegistries.ATTRIBUTES.getValue(attributeId);

            if (powerAttribute == null) continue; 

            AttributeInstance instance = player.m_21051_(powerAttribute);
            if (instance != null) {
                // Hashing the prefix plus the school id gives the same UUID on every call for a
                // given school, so the removal below clears the modifier left by any earlier
                // selection.
                UUID modifierUuid = UUID.nameUUIDFromBytes((SCHOOL_MODIFIER_BASE_ID + schoolId.toString()).getBytes());
                instance.m_22120_(modifierUuid);

                double amount = 0.0;
                String currentSchoolId = schoolId.toString();

                // Wizard and commoner compare the school id to the stored element exactly, while
                // cleric matches any school id containing holy. A class name with no case here
                // leaves the amount at zero.
                switch (className) {
                    case "wizard":
                        if (currentSchoolId.equals(favoredElement)) {
                            amount = WyseClass.WIZARD.favoredElementModifier; // 得意属性: 威力+30%
                        } else {
                            amount = WyseClass.WIZARD.disfavoredElementModifier; // 他属性: 威力-30%
                        }
                        break;
                    case "cleric":
                        if (currentSchoolId.contains("holy")) {
                            amount = WyseClass.CLERIC.favoredElementModifier; // 神聖属性: 威力+50%
                        } else {
                            amount = WyseClass.CLERIC.disfavoredElementModifier; // その他の属性: 威力-50%
                        }
                        break;
                    case "commoner":
                        if (currentSchoolId.equals(favoredElement)) {
                            amount = WyseClass.COMMONER.favoredElementModifier; // 得意属性: 威力-10%
                        } else {
                            amount = WyseClass.COMMONER.disfavoredElementModifier; // 他属性: 威力-40%
                        }
                        break;
                }

                // A zero amount adds nothing, leaving the attribute at its base after the removal
                // above.
                if (amount != 0) {
                    AttributeModifier modifier = new AttributeModifier(modifierUuid, "Wyse Class School Power", amount, AttributeModifier.Operation.MULTIPLY_BASE);
                    instance.m_22125_(modifier);
                }
            }
        }
    }

    private static boolean isKnownClass(String className) {
        if (className == null) return false;
        for (WyseClass wyseClass : WyseClass.values()) {
            if (className.equals(wyseClass.getId())) return true;
        }
        return false;
    }

    /**
     * Awards the criterion named triggered, so it only has an effect on advancements that define
     * that criterion. A missing server or an unknown id does nothing.
     */
    private static void grantAdvancement(ServerPlayer player, ResourceLocation advancementId) {
        if (player.m_20194_() != null && advancementId != null) {
            Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementId);
            if (advancement != null) {
                player.m_8960_().m_135988_(advancement, "triggered");
            }
        }
    }
}
