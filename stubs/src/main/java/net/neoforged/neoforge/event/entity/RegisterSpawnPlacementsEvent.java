// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public final class RegisterSpawnPlacementsEvent extends Event {
    private final Map<EntityType<?>, Placement<?>> placements = new HashMap<>();

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes placementType, Heightmap.Types heightmap, SpawnPredicate<T> predicate, Operation operation) {
        // The operation is stored but never applied, so a later call for the same type simply
        // overwrites; NeoForge merges the predicates with AND or OR, or replaces them for REPLACE.
        placements.put(type, new Placement<>(placementType, heightmap, predicate, operation));
    }

    public Map<EntityType<?>, Placement<?>> getPlacements() {
        return placements;
    }

    public enum Operation {
        OR, AND, REPLACE
    }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    public record Placement<T extends Entity>(SpawnPlacementTypes placementType, Heightmap.Types heightmap, SpawnPredicate<T> predicate, Operation operation) {
    }
}
