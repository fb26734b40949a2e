// Stand-in for Minecraft's AttributeModifier: an amount added to an attribute, or to its multiplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    /**
     * Lacks MULTIPLY_TOTAL, the game's third operation.
     */
    public enum Operation {
        ADDITION,
        MULTIPLY_BASE
    }
}
