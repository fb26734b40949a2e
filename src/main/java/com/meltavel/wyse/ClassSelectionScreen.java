/*
 * Client-side screen for picking a class before it is sent to the server. The index into the class
 * list is the only selection state. The arrow buttons step that index with wraparound and rebuild
 * a preview player wearing and holding the class's preview items. Each render pass draws the class
 * name, that preview and a wrapped description, and the confirm button sends the class id to the
 * server and closes the screen.
 */
package com.meltavel.wyse;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;

public class ClassSelectionScreen extends Screen {

    private static final ResourceLocation STONE_BACKGROUND = ResourceLocation.m_214293_("minecraft", "textures/block/stone.png");
    private int currentClassIndex = 0;
    /**
     * This array is captured once, and its order sets the order the arrows cycle through.
     */
    private final WyseClass[] classes = WyseClass.values();
    /**
     * Stays null until the client player and level exist, and is cleared when the screen is
     * removed; render draws the preview only while it is set.
     */
    private LocalPlayer dummyPlayer = null;

    public ClassSelectionScreen() {
        super(Component.m_237113_("人生の選択"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The left third holds the name and the preview. With a width of 480, leftWidth is 160 and
        // the arrows sit at x 20 and 120, each 20 wide, leaving an 80 pixel gap around the
        // centered class name.
        int leftWidth = this.f_96543_ / 3;
        int leftCenterX = leftWidth / 2;
        int arrowY = 35;

        playPageTurnSound();

        // 左ボタン (前へ)
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            changeClass(-1);
            playPageTurnSound();
        }).m_252987_(leftCenterX - 60, arrowY, 20, 20).m_253136_());

        // 右ボタン (次へ)
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            changeClass(1);
            playPageTurnSound();
        }).m_252987_(leftCenterX + 40, arrowY, 20, 20).m_253136_());

        // 決定ボタン (右下)
        int btnW = 100; 
        int btnH = 20;
        // The confirm button is anchored 25 pixels in from the bottom-right corner, for example at
        // 355,195 on a 480 by 240 screen.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.wyse.confirm"), button -> handleSelection())
                .m_252987_(this.f_96543_ - btnW - 25, this.f_96544_ - btnH - 25, btnW, btnH).m_253136_());

        updateDummyPlayer();
    }

    private void updateDummyPlayer() {
        // Without the client player or level there is nothing to build the preview from, so any
        // earlier preview is kept as it is.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null || this.f_96541_.f_91073_ == null) return;

        ClientLevel level = this.f_96541_.f_91073_;
        UUID playerUuid = this.f_96541_.f_91074_.m_20148_();
        WyseClass currentClass = this.classes[currentClassIndex];

        // プレビュー表示専用のダミープレイヤー
        dummyPlayer = new LocalPlayer(this.f_96541_, level, this.f_96541_.f_91074_.f_108617_, this.f_96541_.f_91074_.m_108630_(), this.f_96541_.f_91074_.m_108631_(), false, false) {
            // スキンの全パーツを表示
            @Override public boolean m_36170_(PlayerModelPart part) { return true; }
            
            // 名前を表示しない
            @Override public boolean m_6052_() { return false; }
            @Override public boolean m_8077_() { return false; }
            @Override public boolean m_20151_() { return false; }
            @Override public Component m_5446_() { return Component.m_237119_(); }
            @Override public Component m_7770_() { return null; }
        };
        
        dummyPlayer.m_20084_(playerUuid);

        dummyPlayer.m_8061_(EquipmentSlot.HEAD, currentClass.getPreviewHelmet());
        dummyPlayer.m_8061_(EquipmentSlot.CHEST, currentClass.getPreviewChestplate());
        dummyPlayer.m_21008_(InteractionHand.MAIN_HAND, currentClass.getPreviewMainHand());
        dummyPlayer.m_21008_(InteractionHand.OFF_HAND, currentClass.getPreviewOffHand());

        // A non-empty main-hand item is put into use, so the preview shows it in its use pose.
        if (!dummyPlayer.m_21205_().m_41619_()) {
            dummyPlayer.m_6672_(InteractionHand.MAIN_HAND);
        }
    }

    private void playPageTurnSound() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1.0F));
        }
    }

    private void changeClass(int amount) {
        // Adding the length before the modulo keeps the index non-negative: with 3 classes, 0 - 1
        // gives (0 - 1 + 3) % 3 = 2.
        this.currentClassIndex = (this.currentClassIndex + amount + this.classes.length) % this.classes.length;
        updateDummyPlayer();
    }

    private void handleSelection() {
        // Only the id goes to the server, which checks it again before applying anything.
        WyseClass selected = this.classes[this.currentClassIndex];
        WyseMod.sendToServer(new ClassSelectionPacket(selected.getId()));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // An opaque black fill is drawn first, then 16 pixel stone tiles across the whole screen,
        // then a translucent black layer that darkens them behind the text.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        if (STONE_BACKGROUND != null) {
            RenderSystem.setShaderTexture(0, STONE_BACKGROUND);
            int texSize = 16;
            for (int x = 0; x < this.f_96543_; x += texSize) {
                for (int y = 0; y < this.f_96544_; y += texSize) {
                    guiGraphics.m_280163_(STONE_BACKGROUND, x, y, 0.0F, 0.0F, texSize, texSize, texSize, texSize);
                }
            }
            guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x66000000);
        }

        WyseClass currentClass = this.classes[this.currentClassIndex];
        int leftWidth = this.f_96543_ / 3;
        int leftCenterX = leftWidth / 2;
        
        guiGraphics.m_280653_(this.f_96547_, currentClass.getDisplayName(), leftCenterX, 41, 0xFFFFFF);

        if (this.dummyPlayer != null) {
            // Rotations are zeroed every frame, so the preview always faces the viewer whatever
            // its earlier state.
            this.dummyPlayer.f_19859_ = 0.0F;
            this.dummyPlayer.m_146922_(0.0F);
            this.dummyPlayer.f_19860_ = 0.0F;
            this.dummyPlayer.m_146926_(0.0F);

            this.dummyPlayer.f_20885_ = 0.0F;
            this.dummyPlayer.f_20886_ = 0.0F;
            
            // Avatar position and size follow the screen height: at a height of 240 the feet sit
            // at y 205 and the scale is 62.
            int avatarY = this.f_96544_ / 2 + 85; int scale = (int)(this.f_96544_ * 0.26F);
            InventoryScreen.m_274545_(guiGraphics, leftCenterX, avatarY, scale, 0.0f, 0.0f, this.dummyPlayer);
        }

        // Each outer edge gets a 4 pixel two-tone strip, and the divider at leftWidth gets a 4
        // pixel three-tone strip, which gives the frame a bevelled look.
        guiGraphics.m_280509_(0, 0, 4, this.f_96544_, 0xFF2A2A2A);
        guiGraphics.m_280509_(0, 0, 2, this.f_96544_, 0xFF555555);
        guiGraphics.m_280509_(this.f_96543_ - 4, 0, this.f_96543_, this.f_96544_, 0xFF151515);
        guiGraphics.m_280509_(this.f_96543_ - 4, 0, this.f_96543_ - 2, this.f_96544_, 0xFF2A2A2A);

        guiGraphics.m_280509_(0, 0, this.f_96543_, 4, 0xFF2A2A2A);
        guiGraphics.m_280509_(0, 0, this.f_96543_, 2, 0xFF555555);
        guiGraphics.m_280509_(0, this.f_96544_ - 4, this.f_96543_, this.f_96544_, 0xFF151515);
        guiGraphics.m_280509_(0, this.f_96544_ - 4, this.f_96543_, this.f_96544_ - 2, 0xFF2A2A2A);

        guiGraphics.m_280509_(leftWidth - 2, 4, leftWidth + 2, this.f_96544_ - 4, 0xFF151515); 
        guiGraphics.m_280509_(leftWidth - 2, 4, leftWidth, this.f_96544_ - 4, 0xFF2A2A2A);
        guiGraphics.m_280509_(leftWidth - 2, 4, leftWidth - 1, this.f_96544_ - 4, 0xFF555555);

        // --- 右側：説明文表示 ---
        int rightStartX = leftWidth + 30;
        int rightWidth = this.f_96543_ - rightStartX - 30;
        int textY = 41;
        
        guiGraphics.m_280430_(this.f_96547_, Component.m_237115_("gui.wyse.description_title"), rightStartX, textY, 0xFFAA00);
        textY += 24;
        
        List<FormattedCharSequence> splitLines = this.f_96547_.m_92923_(currentClass.getDescription(), rightWidth);
        for (FormattedCharSequence line : splitLines) {
            guiGraphics.m_280648_(this.f_96547_, line, rightStartX, textY, 0xE0E0E0);
            textY += 12;
            // Lines stop once the next one would start more than 55 pixels above the bottom, which
            // keeps text off the confirm button that begins 45 pixels up. Any further lines are
            // simply not drawn.
            if (textY > this.f_96544_ - 55) break;
        }

        // The parent render is called last, so the buttons draw over the background and the
        // panels.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7861_() {
        // Dropping the preview on removal lets a later init build a new one.
        this.dummyPlayer = null;
        super.m_7861_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
