/*
 * Drives the mod's portal and world-gen code on in-memory levels and checks the blocks it leaves.
 * Portal tests build a gilded mithril ring with ringAndLight and light it with the abyss key
 * through CustomPortalsMod, then assertLit compares axis and QUADRANT on each portal block. The
 * travel test asks the portal block for destinations between two ServerLevels on one server.
 * Feature tests lay out floors, walls and water with box, run a feature through place with a fixed
 * seed, and count the condensed aether that box finds. CustomPortalsMod's link storage is static,
 * so links made here last for the rest of the JVM.
 */
package net.tellavia.abyss;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import example.AbyssHost;
import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.kyrptonaught.customportalapi.CustomPortalsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.portal.DimensionTransition;
import net.tellavia.abyss.block.AbyssPortalBlock;
import net.tellavia.abyss.entity.AbyssDarkWaters;
import org.junit.jupiter.api.Test;

class WorldTest {
    static {
        AbyssHost.load();
    }

    /**
     * This get runs after load, because the static block comes before it in textual order.
     */
    static final Block GILDED = AbyssContent.GILDED_MITHRIL_BLOCK.get();

    /**
     * Places frame blocks only where i or j lies on the border, corners included, and leaves the
     * inside as it was. For width 2 and height 2 that is 12 of the 16 cells from -1 to 2. The key
     * is then used on the frame block below the corner, facing up, and the result tells whether a
     * portal was lit.
     */
    static boolean ringAndLight(Level level, BlockPos corner, Direction.Axis axis, int width, int height) {
        for (int i = -1; i <= width; i++) {
            for (int j = -1; j <= height; j++) {
                if (i == -1 || j == -1 || i == width || j == height) level.setBlockAndUpdate(corner.relative(axis, i).above(j), GILDED.defaultBlockState());
            }
        }
        return CustomPortalsMod.useItemOnFrame(level, corner.below(), Direction.UP, AbyssContent.ABYSS_KEY.get());
    }

    static void assertLit(Level level, BlockPos corner, Direction.Axis axis) {
        // A lit 2x2 portal numbers its blocks: the corner 1, the next block along the axis 0, the
        // block above that 3, and the block above the corner 2. Each block must also carry the
        // portal's axis.
        Map.of(corner, 1, corner.relative(axis, 1), 0, corner.relative(axis, 1).above(), 3, corner.above(), 2).forEach((pos, quadrant) -> {
            assertEquals(axis, level.getBlockState(pos).getValue(CustomPortalBlock.AXIS));
            assertEquals(quadrant, level.getBlockState(pos).getValue(AbyssPortalBlock.QUADRANT));
        });
    }

    @Test
    void theKeyLightsOnlyA2x2RingAlongEitherAxisOnce() {
        Level level = new Level(Level.OVERWORLD);
        BlockPos x = new BlockPos(0, 64, 0);
        assertTrue(ringAndLight(level, x, Direction.Axis.X, 2, 2));
        assertLit(level, x, Direction.Axis.X);
        BlockPos z = new BlockPos(0, 64, 40);
        assertTrue(ringAndLight(level, z, Direction.Axis.Z, 2, 2));
        assertLit(level, z, Direction.Axis.Z);
        // A marked block shows whether lighting the lit portal again rebuilt it.
        level.setBlockAndUpdate(x, AbyssContent.ABYSS_PORTAL.get().defaultBlockState());
        // Using the key again on the lit X portal lights nothing, and the corner keeps the
        // marker's quadrant 0 instead of the 1 a rebuild would give it.
        assertFalse(CustomPortalsMod.useItemOnFrame(level, x.below(), Direction.UP, AbyssContent.ABYSS_KEY.get()));
        assertEquals(0, level.getBlockState(x).getValue(AbyssPortalBlock.QUADRANT));

        // A ring 3 wide or 3 high is refused, and the refused ring's inside stays air.
        assertFalse(ringAndLight(level, new BlockPos(0, 64, 80), Direction.Axis.X, 3, 2));
        assertFalse(ringAndLight(level, new BlockPos(0, 64, 120), Direction.Axis.Z, 2, 3));
        assertTrue(level.getBlockState(new BlockPos(0, 64, 80)).is(Blocks.AIR));
    }

    @Test
    void travelBuildsAPlatformAndARingedPartnerInTheAbyssOnceAndLeadsBack() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
        ServerLevel abyss = new ServerLevel(server, ResourceKey.create(Registries.DIMENSION, AbyssMod.id("the_abyss")));
        BlockPos corner = new BlockPos(300, 70, 300);
        assertTrue(ringAndLight(overworld, corner, Direction.Axis.Z, 2, 2));
        Entity traveller = AbyssDarkWaters.MOHAST.get().create(overworld);
        traveller.setPos(300.5, 70, 301.5);
        // The traveller stands in block (300, 70, 301), so the partner goes in that column of the
        // abyss, at the height the abyss reports there; the test expects y 400.
        DimensionTransition into = AbyssContent.ABYSS_PORTAL.get().getPortalDestination(overworld, traveller, corner);
        assertEquals(new DimensionTransition(abyss, new BlockPos(300, 400, 301)), into);
        // The row under the partner, y 399, holds frame blocks under both of its columns, z 301
        // and 302.
        assertTrue(abyss.getBlockState(new BlockPos(300, 399, 301)).is(GILDED) && abyss.getBlockState(new BlockPos(300, 399, 302)).is(GILDED));
        for (int i = -1; i <= 2; i++) {
            for (int j = -1; j <= 2; j++) {
                // i runs along Z and j upward, both from -1 to 2. (i + 1) % 3 == 0 holds only for
                // -1 and 2, so border cells must be gilded and the 2x2 inside must not be; e.g. i
                // = 0, j = 0 gives 1 and 1, so no frame there.
                assertEquals((i + 1) % 3 == 0 || (j + 1) % 3 == 0, abyss.getBlockState(into.pos().offset(0, j, i)).is(GILDED));
            }
        }
        assertLit(abyss, into.pos(), Direction.Axis.Z);

        traveller.setPos(310.5, 70, 320.5);
        // A second entity elsewhere, entering through the block above the corner, gets the same
        // transition, because the link is stored under the portal's lower corner. No new platform
        // appears under its column at (310, 399, 320).
        assertEquals(into, AbyssContent.ABYSS_PORTAL.get().getPortalDestination(overworld, traveller, corner.above()));
        assertTrue(abyss.getBlockState(new BlockPos(310, 399, 320)).is(Blocks.AIR));

        Entity returning = AbyssDarkWaters.MOHAST.get().create(abyss);
        returning.setPos(330.5, 400, 340.5);
        // From the abyss the partner leads back to the overworld corner, and the returning
        // entity's column gets no platform.
        assertEquals(new DimensionTransition(overworld, corner), AbyssContent.ABYSS_PORTAL.get().getPortalDestination(abyss, returning, into.pos()));
        assertTrue(abyss.getBlockState(new BlockPos(330, 399, 340)).is(Blocks.AIR));
    }

    /** Fills the box with block, or with null counts the condensed aether in it. */
    static int box(ServerLevel level, Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        // When a block is given, the count stays 0. Bounds are inclusive at both ends.
        int aether = 0;
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    if (block != null) level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
                    else if (level.getBlockState(new BlockPos(x, y, z)).is(AbyssContent.CONDENSED_AETHER_BLOCK.get())) aether++;
                }
            }
        }
        return aether;
    }

    static boolean place(boolean rift, ServerLevel level) {
        // Seed 7 and origin (0, 60, 0) are fixed, so each run places the same way.
        var context = new FeaturePlaceContext<>(level, RandomSource.create(7), new BlockPos(0, 60, 0), NoneFeatureConfiguration.INSTANCE);
        return (rift ? AbyssContent.AETHER_RIFT : AbyssContent.AETHER_CONE).get().place(context);
    }

    @Test
    void aConeGrowsUpFromTheFloorAndTapers() {
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        box(level, Blocks.IRON_BLOCK, -6, 50, -6, 6, 50, 6);
        // An iron floor at y 50 with only air above gives no cone, and nothing between y 40 and 80
        // becomes aether.
        assertFalse(place(false, level));
        assertEquals(0, box(level, null, -6, 40, -6, 6, 80, 6));
        box(level, Blocks.WATER, -6, 51, -6, 6, 70, 6);
        // With water filling y 51 to 70, the cone places. It starts on the floor at (0, 51, 0) and
        // has fewer blocks at y 53 than at y 51.
        assertTrue(place(false, level));
        assertTrue(level.getBlockState(new BlockPos(0, 51, 0)).is(AbyssContent.CONDENSED_AETHER_BLOCK.get()));
        assertTrue(box(level, null, -6, 51, -6, 6, 51, 6) > box(level, null, -6, 53, -6, 6, 53, 6));
    }

    @Test
    void aRiftGrowsFromBothWallsOnlyOfAGapOf5To32() {
        ServerLevel open = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        box(open, Blocks.WATER, -30, 58, -30, 30, 62, 30);
        // Open water with no walls gives no rift.
        assertFalse(place(true, open));
        // A gap of 33, then one whose west wall lies beyond the chunk beside the origin's.
        for (int[] wall : new int[][] {{16, 18}, {20, 5}, {5, 5}}) {
            ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
            // Iron from x = -wall[0] to x = wall[1], with water inside, leaves walls at those two
            // x values and a gap of wall[0] + wall[1] - 1. That is 33 for {16, 18}; 24 for {20,
            // 5}, whose west wall at x -20 lies past the chunk at x -16 to -1; and 9 for {5, 5},
            // the only pair summing to 10.
            box(level, Blocks.IRON_BLOCK, -wall[0], 45, -30, wall[1], 75, 30);
            box(level, Blocks.WATER, 1 - wall[0], 45, -30, wall[1] - 1, 75, 30);
            assertEquals(wall[0] + wall[1] == 10, place(true, level));
            // Aether must appear in both columns next to the walls of the 9-wide gap, x -4 and x
            // 4, exactly when the rift places.
            assertEquals(wall[0] + wall[1] == 10, box(level, null, -4, 45, -30, -4, 75, 30) > 0 && box(level, null, 4, 45, -30, 4, 75, 30) > 0);
        }
    }
}
