// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi.portal.linking;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class PortalLinkingStorage {
    /**
     * Links live only in memory here; the library saves them with the world.
     */
    private final Map<DimensionalBlockPos, DimensionalBlockPos> links = new HashMap<>();

    public DimensionalBlockPos getDestination(BlockPos portalPos, ResourceKey<Level> dimension) {
        return links.get(new DimensionalBlockPos(dimension, portalPos));
    }

    public void createLink(BlockPos portalPos, ResourceKey<Level> dimension, BlockPos destPos, ResourceKey<Level> destDimension) {
        DimensionalBlockPos from = new DimensionalBlockPos(dimension, portalPos);
        DimensionalBlockPos to = new DimensionalBlockPos(destDimension, destPos);
        links.put(from, to);
        links.put(to, from);
    }

    public record DimensionalBlockPos(ResourceKey<Level> dimension, BlockPos pos) {
    }
}
