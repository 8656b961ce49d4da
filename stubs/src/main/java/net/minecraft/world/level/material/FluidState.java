// Stand-in for Minecraft.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public final class FluidState {
    private final boolean water;

    public FluidState(boolean water) {
        this.water = water;
    }

    public boolean is(TagKey<FluidState> tag) {
        // Only the WATER tag can match here, while Minecraft checks the fluid's real tags.
        return water && tag.equals(FluidTags.WATER);
    }
}
