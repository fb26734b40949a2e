// Stand-in for Minecraft's Advancement: its id, the criteria to complete, and its title.
package net.minecraft.advancements;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, Set<String> criteria, String title) {
}
