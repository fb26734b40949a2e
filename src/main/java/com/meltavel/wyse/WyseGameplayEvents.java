/*
 * Forge event handlers that apply a player's chosen class and favoured element to Iron's
 * Spellbooks gameplay, reading them from the player's persistent data under WyseClass, WyseElement
 * and WyseClassSelected. On clone and login, that data goes back through ClassSelectionPacket's
 * modifier helpers and reaches the client as a SyncWyseDataPacket via WyseMod.sendToClient. The
 * remaining handlers block holy casting for non-clerics and scale healing, healing-circle clouds,
 * teleport distance and summon health by class. Spell item tooltips are rewritten so the range and
 * health they show follow those multipliers. The handlers share no state besides that persistent
 * data.
 */
package com.meltavel.wyse;

import io.redspace.ironsspellbooks.api.events.SetSummonOwnerEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.events.SpellTeleportEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "wyse")
public class WyseGameplayEvents {

    /**
     * Copies the three Wyse keys from the replaced player entity to the new one, guarded by the
     * WyseClass check on the old data, so class state survives the replacement.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag oldNbt = event.getOriginal().getPersistentData();
        CompoundTag newNbt = event.getEntity().getPersistentData();
        if (oldNbt.m_128441_("WyseClass")) {
            String pClass = oldNbt.m_128461_("WyseClass");
            String pElement = oldNbt.m_128461_("WyseElement");
            newNbt.m_128379_("WyseClassSelected", oldNbt.m_128471_("WyseClassSelected"));
            newNbt.m_128359_("WyseClass", pClass);
            // A null element is not written, which leaves the new entity without a WyseElement
            // key.
            if (pElement != null) newNbt.m_128359_("WyseElement", pElement);
            // Modifiers, mana and client sync need a ServerPlayer; for any other entity only the
            // data copy above happens.
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                // Mana and school power modifiers are re-applied before mana is set below, so
                // setMana works against the class values after the attribute change.
                ClassSelectionPacket.applyManaModifier(serverPlayer, pClass);
                ClassSelectionPacket.applySchoolPowerModifiers(serverPlayer, pClass, pElement);

                // 重要：魔力を再設定
                MagicData magicData = MagicData.getPlayerMagicData(serverPlayer);
                if (magicData != null) {
                    // An unknown stored name resolves to COMMONER.
                    WyseClass classData = WyseClass.getByName(pClass);
                    // 属性変更後の最大値に即座に同期
                    magicData.setMana(classData.maxMana);
                }

                // The client copy is refreshed last, after server-side attributes and mana are
                // already in place.
                WyseMod.sendToClient(new SyncWyseDataPacket(true, pClass, pElement), serverPlayer);
            }
        }
    }



    /**
     * On login the stored class is re-applied the same way as on clone, but current mana is left
     * as it is.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            CompoundTag nbt = serverPlayer.getPersistentData();
            if (nbt.m_128441_("WyseClass")) {
                String pClass = nbt.m_128461_("WyseClass");
                String pElement = nbt.m_128461_("WyseElement");

                ClassSelectionPacket.applyManaModifier(serverPlayer, pClass);
                ClassSelectionPacket.applySchoolPowerModifiers(serverPlayer, pClass, pElement);

                WyseMod.sendToClient(new SyncWyseDataPacket(true, pClass, pElement), serverPlayer);
            }
        }
    }

    /**
     * Non-clerics cannot cast any spell whose school id path contains holy; the cancelled cast
     * plays a sound at the player for everyone nearby and adds particles at chest height on the
     * server.
     */
    @SubscribeEvent
    public static void onSpellPreCast(SpellPreCastEvent event) {
        // nullチェックを最初に行うことでクラッシュを防ぐ
        if (event.getEntity() == null) return;

        Player player = event.getEntity();
        CompoundTag nbt = player.getPersistentData();
        String pClass = nbt.m_128461_("WyseClass");
        String schoolPath = event.getSchoolType().getId().m_135815_();

        // Clerics casting holy spells leave here untouched; non-holy casts by any class also fall
        // through the check below without effect.
        if ("cleric".equals(pClass) && schoolPath.contains("holy")) return;

        if (schoolPath.contains("holy")) {
            // クレリック以外はHoly系統を詠唱できない
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0f, 1.0f);
            // サーバー側の場合のみパーティクルを出す
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(),
                        15, 0.2, 0.2, 0.2, 0.05);
            }
            // Cancelling the event is what stops the cast; the sound and particles above are only
            // feedback.
            event.setCanceled(true);
        }
    }

    /**
     * Scales healing that a cleric receives while they are casting a holy-school spell, found by
     * looking up the current casting spell id in the spell registry.
     */
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        CompoundTag nbt = player.getPersistentData();
        String pClass = nbt.m_128461_("WyseClass");

        // クレリックの場合のみ、詠唱中か否かを判定
        if ("cleric".equals(pClass)) {
            MagicData magicData = MagicData.getPlayerMagicData(player);
            if (magicData == null) return;

            // 詠唱中のスペルID（例: "irons_spellbooks:heal"）を取得
            String castingSpellId = magicData.getCastingSpellId();
            // With no cast in progress the heal keeps its amount; while a holy cast is active,
            // every heal the cleric receives is scaled, whatever its source.
            if (castingSpellId == null || castingSpellId.isEmpty()) return;

            // スペルIDからスペルデータを取得
            AbstractSpell spell = SpellRegistry.getSpell(castingSpellId);
            if (spell == null) return;

            // 詠唱しているスペルが「Holy系統」であるかを判定
            boolean isHolySpell = spell.getSchoolType().getId().m_135815_().contains("holy");

            if (isHolySpell) {
                float healMultiplier = 2.0f; // 通常の2倍に底上げ

                // 特定のスペルでさらに底上げ
                if (castingSpellId.contains("healing_circle")) {
                    healMultiplier *= 2.0f;
                }

                // Example: a heal of 3 during a holy cast becomes 6; if the spell id also contains
                // healing_circle the multiplier is 4 and the heal becomes 12.
                event.setAmount(event.getAmount() * healMultiplier);
            }
        }
    }

    /**
     * Enlarges an area cloud at the moment it joins the level, but only when its owner is a cleric
     * whose current cast is exactly irons_spellbooks:healing_circle.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || event.getEntity() == null) return;

        if (event.getEntity() instanceof AreaEffectCloud cloud) {
            if (cloud.m_19749_() instanceof Player player) {
                CompoundTag nbt = player.getPersistentData();
                if ("cleric".equals(nbt.m_128461_("WyseClass"))) {
                    MagicData magicData = MagicData.getPlayerMagicData(player);
                    // getCastingSpellId()で識別
                    if (magicData != null && "irons_spellbooks:healing_circle".equals(magicData.getCastingSpellId())) {
                        // The radius is doubled, so 3.0 becomes 6.0, and the next setter doubles a
                        // second value read from the same cloud.
                        float currentRadius = cloud.m_19743_();
                        cloud.m_19712_(currentRadius * 2.0F);
                        cloud.m_19738_(cloud.m_146788_() * 2.0F);
                    }
                }
            }
        }
    }

    /**
     * Moves the teleport destination along the line from the player's current position, choosing a
     * factor by class and, for wizards, by whether the spell's full school id equals the stored
     * element.
     */
    @SubscribeEvent
    public static void onSpellTeleport(SpellTeleportEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        CompoundTag nbt = player.getPersistentData();
        if (!nbt.m_128471_("WyseClassSelected")) return;

        String pClass = nbt.m_128461_("WyseClass");
        String pElement = nbt.m_128461_("WyseElement");
        String spellSchoolId = event.getSpell().getSchoolType().getId().toString();

        double multiplier = 1.0;

        // Any class not listed keeps a multiplier of 1.0, and the event is then left unchanged.
        switch (pClass) {
            case "wizard" -> {
                if (spellSchoolId.equals(pElement)) multiplier = 1.5;
                else multiplier = 0.9;
            }
            case "cleric" -> multiplier = 0.8;
            case "commoner" -> multiplier = 0.8;
        }

        if (multiplier != 1.0) {
            // テレポート前の現在のX, Y, Z座標
            double startX = player.m_20185_();
            double startY = player.m_20186_();
            double startZ = player.m_20189_();

            // startX から TargetX へのベクトルを計算
            double vecX = event.getTargetX() - startX;
            double vecY = event.getTargetY() - startY;
            double vecZ = event.getTargetZ() - startZ;

            // ベクトルのサイズだけを multiplier 倍にする
            double newX = startX + vecX * multiplier;
            double newY = startY + vecY * multiplier;
            double newZ = startZ + vecZ * multiplier;

            // 【重要】着地点がブロックの中にめり込むのを防ぐセーフティチェック
            BlockPos targetPos = BlockPos.m_274561_(newX, newY, newZ);
            BlockState blockState = player.m_9236_().m_8055_(targetPos);
            BlockState upperBlockState = player.m_9236_().m_8055_(targetPos.m_7494_());

            // 着地点とその上のブロックに衝突判定がある場合は壁の中
            boolean isSafe = blockState.m_60812_(player.m_9236_(), targetPos).m_83281_() &&
                    upperBlockState.m_60812_(player.m_9236_(), targetPos.m_7494_()).m_83281_();

            if (isSafe) {
                // 安全な場合のみ座標を上書き
                event.setTargetX(newX);
                event.setTargetY(newY);
                event.setTargetZ(newZ);
            } else {
                // 危険（壁の中にめり込む）場合は、スペル自体をキャンセルして詠唱を失敗させる
                event.setCanceled(true);
                player.m_9236_().m_6263_(null, startX, startY, startZ,
                        SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 0.5f);
            }
        }
    }

    /**
     * Scales a newly owned summon's health by the owner's class, matching substrings of the
     * summon's entity type registry key.
     */
    @SubscribeEvent
    public static void onSetSummonOwner(SetSummonOwnerEvent event) {
        if (!(event.getOwner() instanceof Player player)) return;
        if (!(event.getSummon() instanceof LivingEntity summon)) return;

        if (player.m_9236_().m_5776_()) return;

        CompoundTag nbt = player.getPersistentData();
        if (!nbt.m_128471_("WyseClassSelected")) return;

        String pClass = nbt.m_128461_("WyseClass");
        String playerFavored = nbt.m_128461_("WyseElement");
        String summonName = ForgeRegistries.ENTITY_TYPES.getKey(summon.m_6095_()).toString();

        double healthMultiplier = 1.0;

        // Wizard summons whose key contains zombie, skeleton or vex get 0.9, except zombies when
        // the favoured element is irons_spellbooks:necromancy, which get 1.5; any other summon
        // stays at 1.0.
        switch (pClass) {
            case "wizard" -> {
                // ウィザードはゾンビ・スケルトン・ヴェックス系の召喚魔のみ補正
                if (summonName.contains("zombie") || summonName.contains("skeleton") || summonName.contains("vex")) {
                    if (summonName.contains("zombie") && "irons_spellbooks:necromancy".equals(playerFavored)) healthMultiplier = 1.5;
                    else healthMultiplier = 0.9;
                }
            }
            case "cleric" -> {
                // クレリックは聖なる召喚魔を強化し、それ以外を弱体化
                if (summonName.contains("angel") || summonName.contains("holy") || summonName.contains("guardian")) healthMultiplier = 2.0;
                else healthMultiplier = 0.5;
            }
            case "commoner" -> healthMultiplier = 0.8;
        }

        if (healthMultiplier != 1.0) {
            AttributeInstance healthAttribute = summon.m_21051_(Attributes.f_22276_);
            if (healthAttribute != null) {
                // 基本の最大体力に補正を適用
                double originalMaxHealth = healthAttribute.m_22115_();
                // Example: a value of 20 with the cleric's 0.5 gives 10. That value is written
                // back to the attribute and also applied directly to the summon, so its current
                // health matches at once.
                double newMaxHealth = originalMaxHealth * healthMultiplier;

                healthAttribute.m_22100_(newMaxHealth);
                summon.m_21153_((float) newMaxHealth);
            }
        }
    }

    /**
     * Rewrites numbers in spell item tooltips so the displayed range and summon health reflect the
     * viewing player's class; only the spell at container index 0 is considered.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // nullチェックを最優先
        if (event.getEntity() == null || event.getItemStack().m_41619_()) return;

        ItemStack stack = event.getItemStack();
        // スペルコンテナを持っていないアイテムは即座にスルー（ここより下の処理は実行されない）
        if (!ISpellContainer.isSpellContainer(stack)) return;

        ISpellContainer container = ISpellContainer.get(stack);
        if (container.isEmpty()) return; // スロットが空ならスルー

        // 実際にロードアウトに入っているスペル情報を取得
        SpellData activeSpellData = container.getSpellAtIndex(0);
        if (activeSpellData == null) return;

        AbstractSpell spell = activeSpellData.getSpell();
        if (spell == null) return;

        Player player = event.getEntity();
        CompoundTag nbt = player.getPersistentData();
        if (!nbt.m_128471_("WyseClassSelected")) return;

        String pClass = nbt.m_128461_("WyseClass");
        String playerFavored = nbt.m_128461_("WyseElement");
        String spellSchoolId = spell.getSchoolType().getId().toString();
        String spellId = spell.getSpellId(); // "irons_spellbooks:teleport" などのID

        List<Component> tooltip = event.getToolTip();
        double rangeMultiplier = 1.0;
        double healthMultiplier = 1.0;

        // --- クラスごとの修正倍率を決定 ---
        switch (pClass) {
            case "wizard" -> {
                if (spellSchoolId.equals(playerFavored)) {
                    rangeMultiplier = 1.5; healthMultiplier = 1.5;
                } else {
                    rangeMultiplier = 0.9; healthMultiplier = 0.9;
                }
            }
            case "cleric" -> {
                healthMultiplier = spellSchoolId.contains("holy") ? 2.0 : 0.5;
                rangeMultiplier = 0.8;
            }
            case "commoner" -> {
                rangeMultiplier = 0.8; healthMultiplier = 0.8;
            }
        }

        // Nothing is rewritten when both multipliers are 1.0, as happens for a class not listed
        // above.
        if (rangeMultiplier == 1.0 && healthMultiplier == 1.0) return;

        // --- ツールチップ内の文字列を置換 ---
        // 日本語環境なら "射程:" / 英語なら "Range:" などでも対応可能なようにループ
        for (int i = 0; i < tooltip.size(); i++) {
            String plainText = tooltip.get(i).getString();

            // 射程（Range）の調整判定
            if ((plainText.contains("Range:") || plainText.contains("射程:")) && rangeMultiplier != 1.0) {
                // テレポートなど、距離に関わるスペルのみ対象
                if (spellId.contains("teleport") || spellId.contains("astral")) {
                    try {
                        // 正規表現を用いて数字（小数点含む）を抽出
                        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(plainText);
                        if (matcher.find()) {
                            double originalRange = Double.parseDouble(matcher.group());
                            double modifiedRange = originalRange * rangeMultiplier;
                            // フォーマットして置換
                            String formattedRange = String.format(Locale.US, "%.1f", modifiedRange);
                            String newPlainText = plainText.replace(matcher.group(), formattedRange);
                            tooltip.set(i, Component.m_237113_(newPlainText).m_130948_(tooltip.get(i).m_7383_()));
                        }
                    } catch (Exception ignored) {}
                }
            }

            // 体力（Health）の調整判定
            if ((plainText.contains("Health:") || plainText.contains("体力:")) && healthMultiplier != 1.0) {
                // 召喚系スペルのIDを判定
                if (spellId.contains("summon") || spellId.contains("raise") || spellId.contains("wangle")) {
                    try {
                        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(plainText);
                        if (matcher.find()) {
                            double originalHealth = Double.parseDouble(matcher.group());
                            double modifiedHealth = originalHealth * healthMultiplier;
                            // 体力は整数で置換
                            int finalHealth = (int) Math.round(modifiedHealth);
                            String newPlainText = plainText.replace(matcher.group(), String.valueOf(finalHealth));
                            tooltip.set(i, Component.m_237113_(newPlainText).m_130948_(tooltip.get(i).m_7383_()));
                        }
                    } catch (Exception ignored) {}
                }
            }
        }
    }
}
