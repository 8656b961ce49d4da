// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    public interface StatePredicate {
        boolean test(BlockState state, LevelAccessor level, BlockPos pos);
    }

    public static final class Properties {
        public static Properties of() {
            return new Properties();
        }

        /**
         * Copies nothing here; Minecraft copies the given block's settings.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            return new Properties();
        }

        /**
         * These setters store nothing, unlike Minecraft's, which keep each setting.
         */
        public Properties sound(SoundType sound) {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties hasPostProcess(StatePredicate predicate) {
            return this;
        }

        public Properties emissiveRendering(StatePredicate predicate) {
            return this;
        }
    }
}
