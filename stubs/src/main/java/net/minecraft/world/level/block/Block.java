// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    public static final int UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16;
    private BlockState defaultState;

    /**
     * Properties are dropped here; Minecraft's block keeps them for its behaviour.
     */
    public Block(BlockBehaviour.Properties properties) {
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        builder.properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
        defaultState = new BlockState(this, values);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }
}
