// Stand-in for Minecraft's ParticleOptions: a particle kind, known by its name.
package net.minecraft.core.particles;

public record ParticleOptions(String id) {
}
