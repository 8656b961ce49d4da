// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi.portal.frame;

import net.kyrptonaught.customportalapi.*;
import net.minecraft.BlockUtil;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class VanillaPortalAreaHelper extends PortalFrameTester {
    public Direction.Axis axis;
    public int width;
    public int height;

    protected BlockPos getLowerCorner(BlockPos pos, Direction.Axis axis1, Direction.Axis axis2) {
        if (!validStateInsidePortal(world.getBlockState(pos))) return null;
        BlockPos corner = walkBack(pos, axis2);
        return corner == null ? null : walkBack(corner, axis1);
    }

    private BlockPos walkBack(BlockPos pos, Direction.Axis axis) {
        for (int steps = 0; validStateInsidePortal(world.getBlockState(pos.relative(axis, -1))); steps++) {
            if (steps == 21) return null;
            pos = pos.relative(axis, -1);
        }
        return pos;
    }

    protected int getSize(Direction.Axis axis, int min, int max) {
        for (int size = 1; size <= max; size++) {
            BlockState state = world.getBlockState(lowerCorner.relative(axis, size));
            if (!validStateInsidePortal(state)) return size >= min && VALID_FRAME.contains(state.getBlock()) ? size : 0;
        }
        return 0;
    }

    protected boolean checkForValidFrame(Direction.Axis axis1, Direction.Axis axis2, int size1, int size2) {
        for (int i = -1; i <= size1; i++) {
            for (int j = -1; j <= size2; j++) {
                boolean side1 = i == -1 || i == size1;
                boolean side2 = j == -1 || j == size2;
                if (side1 && side2) continue;
                BlockState state = world.getBlockState(lowerCorner.relative(axis1, i).relative(axis2, j));
                if (side1 || side2 ? !VALID_FRAME.contains(state.getBlock()) : !validStateInsidePortal(state)) return false;
            }
        }
        return true;
    }

    protected void countExistingPortalBlocks(Direction.Axis axis1, Direction.Axis axis2, int size1, int size2) {
        for (int i = 0; i < size1; i++) {
            for (int j = 0; j < size2; j++) {
                if (world.getBlockState(lowerCorner.relative(axis1, i).relative(axis2, j)).getBlock() instanceof CustomPortalBlock) foundPortalBlocks++;
            }
        }
    }

    @Override
    public BlockUtil.FoundRectangle getRectangle() {
        return new BlockUtil.FoundRectangle(lowerCorner, width, height);
    }

    public void fillAirAroundPortal(Level world, BlockPos pos) {
        world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public void lightPortal(Block frameBlock) {
        BlockState portal = CustomPortalApiRegistry.getPortalLinkFromBase(frameBlock).portalBlock.get().defaultBlockState().setValue(CustomPortalBlock.AXIS, axis);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                world.setBlock(lowerCorner.relative(axis, i).above(j), portal, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        }
    }
}
