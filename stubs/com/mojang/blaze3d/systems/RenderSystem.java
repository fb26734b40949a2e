// Stand-in for Mojang's RenderSystem: there is no renderer here, so these have no effect.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int slot, ResourceLocation texture) {
    }
}
