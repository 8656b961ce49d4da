// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi;

import java.util.List;

import net.kyrptonaught.customportalapi.portal.frame.PortalFrameTester;
import net.kyrptonaught.customportalapi.portal.linking.PortalLinkingStorage;
import net.kyrptonaught.customportalapi.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.DimensionTransition;

public class CustomPortalBlock extends Block {
    public static final Property<Direction.Axis> AXIS = new Property<>("axis", List.of(Direction.Axis.X, Direction.Axis.Z));

    public CustomPortalBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    public Block getPortalBase(Level world, BlockPos pos) {
        while (world.getBlockState(pos).getBlock() instanceof CustomPortalBlock) pos = pos.below();
        return world.getBlockState(pos).getBlock();
    }

    // From inside the destination it leads back to the return dimension; an unlinked portal gets a partner there.
    public DimensionTransition getPortalDestination(ServerLevel world, Entity entity, BlockPos pos) {
        Block base = getPortalBase(world, pos);
        PortalLink link = CustomPortalApiRegistry.getPortalLinkFromBase(base);
        ResourceKey<Level> destKey = world.dimension().location().equals(link.dimID)
                ? ResourceKey.create(Registries.DIMENSION, link.returnDimID) : CustomPortalsMod.dims.get(link.dimID);
        ServerLevel destination = destKey == null ? null : world.getServer().getLevel(destKey);
        if (destination == null) return null;

        Direction.Axis axis = CustomPortalHelper.getAxisFrom(world.getBlockState(pos));
        PortalFrameTester tester = CustomPortalApiRegistry.getPortalFrameTester(link.frameTester).createInstanceOfPortalFrameTester();
        BlockPos corner = tester.init(world, pos, axis, base).getRectangle().minCorner;
        PortalLinkingStorage.DimensionalBlockPos partner = CustomPortalsMod.portalLinkingStorage.getDestination(corner, world.dimension());
        if (partner != null) return new DimensionTransition(destination, partner.pos());

        BlockPos at = entity.blockPosition();
        // This stub builds the partner at the entity's own unscaled x and z on top of the
        // heightmap, while the library scales them between dimensions, as the vanilla nether
        // portal does.
        BlockPos target = new BlockPos(at.getX(), destination.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, at.getX(), at.getZ()), at.getZ());
        tester.createPortal(destination, target, base.defaultBlockState(), axis);
        CustomPortalsMod.portalLinkingStorage.createLink(corner, world.dimension(), target, destKey);
        return new DimensionTransition(destination, target);
    }
}
