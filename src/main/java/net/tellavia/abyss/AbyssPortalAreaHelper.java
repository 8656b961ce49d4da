/*
 * Tests and builds portal frames whose interior is exactly 2 by 2, on top of the Custom Portal
 * API's vanilla area helper. init measures the frame around a position along one horizontal axis
 * and stores the corner, the size and the count of portal blocks already inside. getOrEmpty tries
 * the given axis and then the other one, and getNewPortal keeps only a valid frame with no portal
 * blocks yet. createPortal places a whole frame around a given interior corner and then lights it,
 * and lightPortal tags each of the four portal blocks with its QUADRANT value.
 */
package net.tellavia.abyss;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.function.Predicate;

import net.kyrptonaught.customportalapi.portal.frame.PortalFrameTester;
import net.kyrptonaught.customportalapi.portal.frame.VanillaPortalAreaHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.tellavia.abyss.block.AbyssPortalBlock;

public final class AbyssPortalAreaHelper extends VanillaPortalAreaHelper {
    public PortalFrameTester init(LevelAccessor world, BlockPos pos, Direction.Axis axis, Block... frameBlocks) {
        // Only these blocks count as frame; any duplicate in frameBlocks collapses in the set.
        VALID_FRAME = new HashSet<>(Arrays.asList(frameBlocks));
        this.world = world;
        this.axis = axis;
        lowerCorner = getLowerCorner(pos, axis, Direction.Axis.Y);
        foundPortalBlocks = 0;
        // When no lower corner is found, the tester is left as a 1 by 1 area at pos, which
        // isValidFrame rejects.
        if (lowerCorner == null) {
            lowerCorner = pos;
            height = 1;
            width = 1;
            return this;
        }

        width = getSize(axis, 2, 21);
        // A width of 0 or less skips the height and frame checks, and any width other than 2 fails
        // isValidFrame.
        if (width > 0) {
            height = getSize(Direction.Axis.Y, 2, 21);
            if (checkForValidFrame(axis, Direction.Axis.Y, width, height)) {
                countExistingPortalBlocks(axis, Direction.Axis.Y, width, height);
            } else {
                // A broken frame clears lowerCorner, and that alone makes isValidFrame return
                // false.
                lowerCorner = null;
                height = 1;
                width = 1;
            }
        }
        return this;
    }

    public Optional<PortalFrameTester> getNewPortal(LevelAccessor world, BlockPos pos, Direction.Axis axis, Block... frameBlocks) {
        // The cast holds because getOrEmpty only builds instances of this class; a frame that
        // already holds any portal block is not treated as new.
        return getOrEmpty(world, pos, tester -> tester.isValidFrame() && ((AbyssPortalAreaHelper) tester).foundPortalBlocks == 0, axis, frameBlocks);
    }

    public Optional<PortalFrameTester> getOrEmpty(LevelAccessor world, BlockPos pos, Predicate<PortalFrameTester> predicate, Direction.Axis targetAxis, Block... frameBlocks) {
        // Each axis gets a fresh tester, so nothing measured on the first try carries into the
        // second.
        Optional<PortalFrameTester> first = Optional.of(new AbyssPortalAreaHelper().init(world, pos, targetAxis, frameBlocks)).filter(predicate);
        if (first.isPresent()) return first;

        // X is retried as Z, and Z (or Y) is retried as X.
        Direction.Axis alt = targetAxis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        return Optional.of(new AbyssPortalAreaHelper().init(world, pos, alt, frameBlocks)).filter(predicate);
    }

    @Override
    public boolean isValidFrame() {
        return lowerCorner != null && width == 2 && height == 2;
    }

    /**
     * pos is the lower interior corner, and the frame is the 4 by 4 ring from -1 to 2 along axis
     * and in height. This loop sets the two side columns and calls fillAirAroundPortal on the
     * cells on both sides of them at interior heights 0 and 1.
     */
    public void createPortal(Level world, BlockPos pos, BlockState block, Direction.Axis axis) {
        Direction.Axis alt = axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        for (int i = -1; i < 3; i++) {
            world.setBlockAndUpdate(pos.above(i).relative(axis, -1), block);
            world.setBlockAndUpdate(pos.above(i).relative(axis, 2), block);
            if (i >= 0 && i < 2) {
                fillAirAroundPortal(world, pos.above(i).relative(axis, -1).relative(alt, 1));
                fillAirAroundPortal(world, pos.above(i).relative(axis, 2).relative(alt, 1));
                fillAirAroundPortal(world, pos.above(i).relative(axis, -1).relative(alt, -1));
                fillAirAroundPortal(world, pos.above(i).relative(axis, 2).relative(alt, -1));
            }
        }
        // Sets the bottom row at height -1 and the top row at height 2; the corners set again here
        // were already frame. The cells beside the top row also go through fillAirAroundPortal.
        for (int i = -1; i < 3; i++) {
            world.setBlockAndUpdate(pos.above(-1).relative(axis, i), block);
            world.setBlockAndUpdate(pos.above(2).relative(axis, i), block);
            fillAirAroundPortal(world, pos.above(2).relative(axis, i).relative(alt, 1));
            fillAirAroundPortal(world, pos.above(2).relative(axis, i).relative(alt, -1));
        }

        // The neighbours of the four interior cells, on both sides across the portal plane, also
        // go through fillAirAroundPortal.
        for (int w = 0; w < 2; w++) {
            for (int y = 0; y < 2; y++) {
                fillAirAroundPortal(world, pos.relative(axis, w).above(y).relative(alt, 1));
                fillAirAroundPortal(world, pos.relative(axis, w).above(y).relative(alt, -1));
            }
        }

        // Sets the same state init would have found for this frame, so lightPortal fills the right
        // 2 by 2 area and the tester reports a full portal of 4 blocks.
        lowerCorner = pos;
        width = 2;
        height = 2;
        this.axis = axis;
        this.world = world;
        foundPortalBlocks = 4;
        lightPortal(block.getBlock());
    }

    @Override
    public void lightPortal(Block portalBlock) {
        // super places the portal blocks first, and QUADRANT is then set on what it placed;
        // setValue would throw if a block there lacked that property.
        super.lightPortal(portalBlock);

        // Mapping by offset along axis and height: (0,0) gets 1, (1,0) gets 0, (1,1) gets 3 and
        // (0,1) gets 2.
        BlockPos lower0 = lowerCorner.relative(axis, 0);
        // Clients are told of the change, but neighbour shape updates are skipped.
        int flags = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;
        world.setBlock(lower0, world.getBlockState(lower0).setValue(AbyssPortalBlock.QUADRANT, 1), flags);

        BlockPos lower1 = lowerCorner.relative(axis, 1);
        world.setBlock(lower1, world.getBlockState(lower1).setValue(AbyssPortalBlock.QUADRANT, 0), flags);

        BlockPos upper1 = lowerCorner.relative(axis, 1).above();
        world.setBlock(upper1, world.getBlockState(upper1).setValue(AbyssPortalBlock.QUADRANT, 3), flags);

        BlockPos upper0 = lowerCorner.relative(axis, 0).above();
        world.setBlock(upper0, world.getBlockState(upper0).setValue(AbyssPortalBlock.QUADRANT, 2), flags);
    }
}
