// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * Plain blocks here; Minecraft uses subclasses for water and the portal.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block WATER = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHER_PORTAL = new Block(BlockBehaviour.Properties.of());
}
