/*
 * Grows a tapering column of condensed aether up from the first non-water block under a pool
 * during world generation. It first drops from the origin through water to find a floor. It then
 * stacks shrinking, roughly circular discs, replacing only water blocks. It reports success only
 * when at least one block was set.
 */
package net.tellavia.abyss.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.tellavia.abyss.AbyssContent;

public final class AetherConeFeature extends Feature<NoneFeatureConfiguration> {
    public AetherConeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos.MutableBlockPos origin = context.origin().mutable();
        int floor = level.getMinBuildHeight() + 2;

        // Descends through water until a non-water block is reached, or until the floor two blocks
        // above the minimum build height stops the search.
        while (origin.getY() > floor && level.getBlockState(origin).is(Blocks.WATER))
            origin.move(0, -1, 0);
        // Rejects the spot if the floor was hit or if no water lies directly above the found
        // block; the second check also catches origins that started outside water.
        if (origin.getY() <= floor || !level.getBlockState(origin.above()).is(Blocks.WATER))
            return false;

        BlockPos start = origin.above().immutable();
        int height = 5 + random.nextInt(8);
        int baseRadius = 2 + random.nextInt(2);
        BlockState core = AbyssContent.CONDENSED_AETHER_BLOCK.get().defaultBlockState();
        boolean placed = false;

        for (int y = 0; y < height; y++) {
            // The radius shrinks linearly to zero at the top layer and is clamped to 0.35. For
            // example, height 5 and base 2 give 2, 1.5, 1, 0.5 and 0.35, so the top layer is just
            // the centre block.
            double radius = Math.max(0.35, baseRadius * (1.0 - (double) y / Math.max(1, height - 1)));
            int range = (int) Math.ceil(radius);
            for (int x = -range; x <= range; x++) {
                for (int z = -range; z <= range; z++) {
                    double distance = Math.sqrt(x * x + z * z);
                    // Each cell gets its own jitter of up to ±0.14 on the radius, which roughens
                    // the disc edges.
                    double wobble = radius + (random.nextDouble() - 0.5) * 0.28;
                    if (distance > wobble)
                        continue;

                    BlockPos pos = start.offset(x, y, z);
                    // Only water is replaced, so the cone never cuts into the surrounding terrain.
                    if (level.getBlockState(pos).is(Blocks.WATER)) {
                        level.setBlock(pos, core, Block.UPDATE_CLIENTS);
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }
}
