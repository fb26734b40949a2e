// Stand-in for Minecraft's BlockState: air, or a solid block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(boolean solid) {
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState STONE = new BlockState(true);

    /** getCollisionShape */
    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return new VoxelShape(!solid);
    }
}
