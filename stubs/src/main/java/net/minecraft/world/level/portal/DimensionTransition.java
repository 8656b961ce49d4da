// Stand-in for Minecraft.
package net.minecraft.world.level.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Minecraft's record takes a Vec3 position, plus speed and rotation.
 */
public record DimensionTransition(ServerLevel newLevel, BlockPos pos) {
}
