// Stand-in for Minecraft's StatsCounter: a player's statistics, which hold nothing here.
package net.minecraft.stats;

public class StatsCounter {
}
