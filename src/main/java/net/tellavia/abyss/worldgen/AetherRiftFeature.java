/*
 * Bridges an underwater gap by growing two tapering aether spikes from opposite walls toward each
 * other. place finds water near the origin and measures, with wall, the distance to solid blocks
 * along both horizontal axes. It then picks an enclosed axis, preferring the narrower span, and
 * calls cone once from each wall, each spike pointing at the other wall. It returns true if either
 * spike set a block.
 */
package net.tellavia.abyss.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.tellavia.abyss.AbyssContent;

public final class AetherRiftFeature extends Feature<NoneFeatureConfiguration> {
    public AetherRiftFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    private static boolean water(WorldGenLevel level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.WATER);
    }

    /**
     * Steps outward one block at a time and returns the step at which the first non-water block
     * sits, so 1 means the neighbour itself is a wall. It returns -1 when only water lies within
     * max steps, which the axis test treats as open.
     */
    private static int wall(WorldGenLevel level, BlockPos start, Direction direction, int max) {
        BlockPos.MutableBlockPos pos = start.mutable();
        for (int distance = 1; distance <= max; distance++) {
            pos.move(direction);
            if (!water(level, pos)) return distance;
        }
        return -1;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        BlockPos center = null;
        BlockState core = AbyssContent.CONDENSED_AETHER_BLOCK.get().defaultBlockState();

        // Picks the lowest water block from 8 below to 12 above the origin; the loop condition
        // ends the scan at the first hit.
        for (int y = -8; y <= 12 && center == null; y++) {
            BlockPos pos = origin.offset(0, y, 0);
            if (water(level, pos)) center = pos;
        }
        if (center == null) return false;

        // Scans stop at the chunks beside the origin's chunk, the most that generation may touch.
        int x = center.getX() & 15, z = center.getZ() & 15;
        // With a local x of 12, the east scan may go 19 blocks, to the far edge of the next chunk,
        // while the west scan is held to 24 by the cap.
        int west = wall(level, center, Direction.WEST, Math.min(24, 16 + x));
        int east = wall(level, center, Direction.EAST, Math.min(24, 31 - x));
        int north = wall(level, center, Direction.NORTH, Math.min(24, 16 + z));
        int south = wall(level, center, Direction.SOUTH, Math.min(24, 31 - z));

        // An axis counts only when both of its walls are found within 24 blocks and that reach.
        boolean xAxis = west > 0 && east > 0;
        boolean zAxis = north > 0 && south > 0;
        if (!xAxis && !zAxis) return false;

        // When both axes are enclosed, span the narrower gap
        boolean alongX = xAxis && (!zAxis || west + east <= north + south);
        Direction first = alongX ? Direction.WEST : Direction.NORTH;
        Direction second = alongX ? Direction.EAST : Direction.SOUTH;
        int firstGap = alongX ? west : north;
        int secondGap = alongX ? east : south;
        // Counts the water blocks strictly between the two walls. West 3 and east 4 put walls at
        // -3 and +4, which leaves 6 water blocks from -2 to +3.
        int length = firstGap + secondGap - 1;
        if (length < 5 || length > 32) return false;

        // Shifts the spike height by -2 to +10 from the found water, and falls back to the centre
        // level if that spot is not water.
        BlockPos baseline = center.offset(0, random.nextInt(13) - 2, 0);
        if (!water(level, baseline)) baseline = center;

        boolean placed = false;
        // Each spike starts on the water block touching its wall and runs 8 to 16 blocks toward
        // the opposite wall, capped at the gap length, so the tips may fall short of each other or
        // overlap.
        placed |= cone(level, baseline.relative(first, firstGap - 1), second,
                Math.min(length, 8 + random.nextInt(9)), core, random);
        placed |= cone(level, baseline.relative(second, secondGap - 1), first,
                Math.min(length, 8 + random.nextInt(9)), core, random);
        return placed;
    }

    private static boolean cone(WorldGenLevel level, BlockPos start, Direction direction, int length, BlockState core, RandomSource random) {
        boolean placed = false;
        int baseRadius = 2 + random.nextInt(2);

        for (int distance = 0; distance < length; distance++) {
            // Tapers linearly from a base of 2 or 3 to a tip of 0.35, with a jitter of up to ±0.1
            // per cell.
            double radius = Math.max(0.35, baseRadius * (1.0 - (double) distance / Math.max(1, length - 1)));
            int range = (int) Math.ceil(radius);
            BlockPos center = start.relative(direction, distance);

            for (int a = -range; a <= range; a++) {
                for (int b = -range; b <= range; b++) {
                    double round = Math.sqrt(a * a + b * b);
                    if (round > radius + (random.nextDouble() - 0.5) * 0.2) continue;

                    // The direction here is only ever horizontal, so each disc lies across it: y
                    // and z for an east-west spike, x and y for a north-south one.
                    BlockPos pos = direction.getAxis() == Direction.Axis.X
                            ? center.offset(0, a, b)
                            : center.offset(a, b, 0);
                    if (water(level, pos)) {
                        level.setBlock(pos, core, Block.UPDATE_CLIENTS);
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }
}
