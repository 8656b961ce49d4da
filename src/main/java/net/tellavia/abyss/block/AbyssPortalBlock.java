/*
 * Portal block for the abyss that adds a QUADRANT state from 0 to 3, set by
 * AbyssPortalAreaHelper.lightPortal to tell the four blocks of a 2 by 2 portal apart. When an
 * entity uses it outside the_abyss and the API has no stored link for this portal,
 * getPortalDestination first builds a small landing in the_abyss straight above the entity at
 * height 399. It then hands over to the inherited destination logic, which every path ends in.
 */
package net.tellavia.abyss.block;

import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.kyrptonaught.customportalapi.CustomPortalsMod;
import net.kyrptonaught.customportalapi.util.CustomPortalHelper;
import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.portal.DimensionTransition;
import net.tellavia.abyss.AbyssContent;
import net.tellavia.abyss.AbyssMod;
import net.tellavia.abyss.AbyssPortalAreaHelper;

public final class AbyssPortalBlock extends CustomPortalBlock {
    /**
     * Values run from 0 to 3, and 0 is the default state set in the constructor.
     */
    public static final IntegerProperty QUADRANT = IntegerProperty.create("quadrant", 0, 3);

    public AbyssPortalBlock(BlockBehaviour.Properties settings) {
        super(settings);
        this.registerDefaultState(this.defaultBlockState().setValue(QUADRANT, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The inherited properties, including the AXIS read later, stay in place; QUADRANT has to
        // be added here, or setting it in the constructor would throw.
        super.createBlockStateDefinition(builder);
        builder.add(QUADRANT);
    }

    /**
     * The empty body replaces the inherited display tick, so this hook gives these blocks no
     * ambient effects.
     */
    public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource random) {
    }

    private int quadrant(LevelAccessor world, BlockPos pos, BlockState state) {
        Direction.Axis axis = state.getValue(AXIS);
        Direction negSide = axis == Direction.Axis.Z ? Direction.NORTH : Direction.WEST;
        Direction posSide = negSide.getOpposite();
        boolean upNeighbor = world.getBlockState(pos.above()).is(this);
        boolean downNeighbor = world.getBlockState(pos.below()).is(this);
        boolean negNeighbor = world.getBlockState(pos.relative(negSide)).is(this);
        boolean posNeighbor = world.getBlockState(pos.relative(posSide)).is(this);

        if (downNeighbor && negNeighbor) return 0;
        if (downNeighbor && posNeighbor) return 1;
        if (upNeighbor && posNeighbor) return 2;
        if (upNeighbor && negNeighbor) return 3;
        return state.getValue(QUADRANT);
    }

    @Override
    public DimensionTransition getPortalDestination(ServerLevel world, Entity entity, BlockPos pos) {
        // Travel from inside the_abyss skips the link check and the landing, and goes straight to
        // the inherited destination.
        if (!world.dimension().location().equals(AbyssMod.id("the_abyss")))  {
            Direction.Axis axis = CustomPortalHelper.getAxisFrom(world.getBlockState(pos));

            // With no linking storage, the link check is skipped and a landing is built whenever
            // the_abyss level is found.
            if (CustomPortalsMod.portalLinkingStorage != null) {
                Block base = getPortalBase(world, pos);
                // The portal's rectangle is measured with the same 2 by 2 tester, using the block
                // from getPortalBase as the only frame block; its min corner is the key for the
                // stored link.
                BlockUtil.FoundRectangle rectangle = new AbyssPortalAreaHelper().init(world, pos, axis, base).getRectangle();
                if (CustomPortalsMod.portalLinkingStorage.getDestination(rectangle.minCorner, world.dimension()) != null) {
                    // A linked portal returns at once without touching the destination.
                    return super.getPortalDestination(world, entity, pos);
                }
            }

            // If the_abyss is not among the API's dimensions or its level is not loaded, nothing
            // is built and the inherited logic runs.
            ResourceKey<Level> destKey = CustomPortalsMod.dims.get(AbyssMod.id("the_abyss"));
            if (destKey != null) {
                Level destinationWorld = world.getServer().getLevel(destKey);

                if (destinationWorld != null) {
                    // Keeps the entity's x and z; for example, an entity at (120, 64, -35) gets a
                    // landing at (120, 399, -35).
                    BlockPos spawn = entity.blockPosition().atY(399);

                    BlockState gilded = AbyssContent.GILDED_MITHRIL_BLOCK.get().defaultBlockState();
                    BlockState air = Blocks.AIR.defaultBlockState();

                    // Places two floor blocks along the portal's axis; with axis X and the example
                    // above, these are (120, 399, -35) and (121, 399, -35).
                    destinationWorld.setBlockAndUpdate(spawn, gilded);
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 1), gilded);

                    // Three cells of air above each floor block leave a space 2 wide and 3 tall;
                    // relative(axis, 0) is the spawn column itself.
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 0).above(1), air);
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 0).above(2), air);
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 0).above(3), air);
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 1).above(1), air);
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 1).above(2), air);
                    destinationWorld.setBlockAndUpdate(spawn.relative(axis, 1).above(3), air);
                }
            }
        }

        return super.getPortalDestination(world, entity, pos);
    }
}
