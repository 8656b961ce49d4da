// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity;

import java.util.*;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public final class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<?>, AttributeSupplier> attributes = new HashMap<>();

    public void put(EntityType<?> type, AttributeSupplier supplier) {
        // A repeated type overwrites the earlier entry here, while NeoForge throws.
        attributes.put(type, supplier);
    }

    public Map<EntityType<?>, AttributeSupplier> getAttributes() {
        return attributes;
    }
}
