/*
 * Defines a block with glass sounds, hardness 20 and blast resistance 10 that emits light level 7
 * in every state, drops only when mined with the correct tool, and has post-processing and
 * emissive rendering switched on at every position.
 */
package net.tellavia.abyss.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class CondensedAetherBlock extends Block {
    public CondensedAetherBlock() {
        super(BlockBehaviour.Properties.of()
                .sound(SoundType.GLASS)
                .strength(20f, 10f)
                .lightLevel(state -> 7)
                .requiresCorrectToolForDrops()
                .hasPostProcess((s, l, p) -> true)
                .emissiveRendering((s, l, p) -> true)
        );
    }
}
