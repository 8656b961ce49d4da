// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.LinkedHashMap;

import net.minecraft.resources.*;

/**
 * A plain mutable map here; Minecraft's registries are frozen after loading and then reject new
 * entries.
 */
public final class Registry<T> extends LinkedHashMap<ResourceLocation, T> {
    private final ResourceKey<? extends Registry<T>> key;

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }
}
