// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi.util;

import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public final class CustomPortalHelper {
    public static Direction.Axis getAxisFrom(BlockState state) {
        return state.getValue(CustomPortalBlock.AXIS);
    }
}
