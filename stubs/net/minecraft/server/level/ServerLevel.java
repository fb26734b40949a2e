// Stand-in for Minecraft's ServerLevel: the server's world; particles sent are recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Host side: the particles sent, as "particle x count at x y z". */
    public final List<String> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /** sendParticles */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type.id() + " x" + count + " at " + x + " " + y + " " + z);
        // This returns count. Minecraft returns the number of players the particles reached.
        return count;
    }
}
