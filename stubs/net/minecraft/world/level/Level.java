// Stand-in for Minecraft's Level: a world's blocks, with the sounds played in it recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /** Host side: the sounds played, as "sound at x y z". */
    public final List<String> sounds = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records every call, ignoring volume, pitch, source and the excepted player.
        sounds.add(sound.id() + " at " + x + " " + y + " " + z);
    }

    /** getBlockState: air unless a block was placed */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    // Host side.
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
}
