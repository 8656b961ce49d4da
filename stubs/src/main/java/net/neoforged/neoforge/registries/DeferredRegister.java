// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, T>, Supplier<?>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return create(registry.key(), namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /**
     * Neither a repeated name nor a call after registration has run is rejected here; NeoForge
     * throws IllegalArgumentException and IllegalStateException for those cases.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return add(new DeferredHolder<>(key(name)), supplier);
    }

    ResourceKey<T> key(String name) {
        return ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name));
    }

    @SuppressWarnings("unchecked")
    <H extends DeferredHolder<T, ?>> H add(H holder, Supplier<?> supplier) {
        entries.put((DeferredHolder<T, T>) holder, supplier);
        return holder;
    }

    /**
     * Calling this twice adds a second listener here, while NeoForge throws on a second bus.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistry().key().equals(registryKey)) return;
        entries.forEach((holder, supplier) -> {
            T value = (T) supplier.get();
            ((Registry<T>) event.getRegistry()).put(holder.getId(), value);
            holder.bind(value);
        });
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) {
            return add(new DeferredBlock<>(key(name)), supplier);
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return add(new DeferredItem<>(key(name)), supplier);
        }
    }
}
