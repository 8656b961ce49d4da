// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi.portal.frame;

import java.util.*;

import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.minecraft.BlockUtil;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class PortalFrameTester {
    public Set<Block> VALID_FRAME;
    public LevelAccessor world;
    public BlockPos lowerCorner;
    public int foundPortalBlocks;

    public abstract PortalFrameTester init(LevelAccessor world, BlockPos pos, Direction.Axis axis, Block... frameBlocks);

    public abstract Optional<PortalFrameTester> getNewPortal(LevelAccessor world, BlockPos pos, Direction.Axis axis, Block... frameBlocks);

    public abstract boolean isValidFrame();

    public abstract BlockUtil.FoundRectangle getRectangle();

    public abstract void lightPortal(Block frameBlock);

    public abstract void createPortal(Level world, BlockPos pos, BlockState frameBlock, Direction.Axis axis);

    protected boolean validStateInsidePortal(BlockState state) {
        // Only the plain air block passes here; the library's test uses isAir, which also takes
        // cave and void air.
        return state.is(Blocks.AIR) || state.getBlock() instanceof CustomPortalBlock;
    }

    public interface PortalFrameTesterFactory {
        PortalFrameTester createInstanceOfPortalFrameTester();
    }
}
