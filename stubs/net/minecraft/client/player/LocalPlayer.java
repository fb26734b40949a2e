// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** connection */
    public final ClientPacketListener f_108617_;
    private final StatsCounter stats;
    private final ClientRecipeBook recipeBook;

    /**
     * The last two arguments are ignored in this stub, unlike Minecraft, which keeps them as the
     * player's earlier shift and sprint state.
     */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, StatsCounter stats, ClientRecipeBook recipeBook, boolean wasShiftKeyDown, boolean wasSprinting) {
        super(level, minecraft.user);
        this.f_108617_ = connection;
        this.stats = stats;
        this.recipeBook = recipeBook;
    }

    /** getStats */
    public StatsCounter m_108630_() {
        return stats;
    }

    /** getRecipeBook */
    public ClientRecipeBook m_108631_() {
        return recipeBook;
    }
}
