// Stand-in for Minecraft's VoxelShape: a block's collision shape, either empty or a full block.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
    /** isEmpty */
    public boolean m_83281_() {
        return empty;
    }
}
