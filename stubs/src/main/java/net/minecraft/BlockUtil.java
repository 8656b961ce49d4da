// Stand-in for Minecraft.
package net.minecraft;

import net.minecraft.core.BlockPos;

public final class BlockUtil {
    public static final class FoundRectangle {
        public final BlockPos minCorner;

        /**
         * Both sizes are dropped here; Minecraft's rectangle keeps them as fields.
         */
        public FoundRectangle(BlockPos minCorner, int axis1Size, int axis2Size) {
            this.minCorner = minCorner;
        }
    }
}
