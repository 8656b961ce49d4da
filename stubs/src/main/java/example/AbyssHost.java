// The example start: does NeoForge's part in loading the mod, and no more.
package example;

import java.util.*;

import net.kyrptonaught.customportalapi.CustomPortalRegistrationEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.tellavia.abyss.AbyssMod;

public final class AbyssHost {
    public static final EntityAttributeCreationEvent ATTRIBUTES = new EntityAttributeCreationEvent();
    public static final RegisterSpawnPlacementsEvent SPAWN_PLACEMENTS = new RegisterSpawnPlacementsEvent();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    public static final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> TABS = new LinkedHashMap<>();
    private static IEventBus modBus;

    public static synchronized void load() {
        if (modBus != null) return;
        FMLEnvironment.dist = Dist.CLIENT;
        modBus = BusBuilder.builder().build();
        new AbyssMod(modBus, new ModContainer());
        // The loader's order: blocks first, items last, so an item's supplier finds its block.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.FEATURE, BuiltInRegistries.ITEM)) {
            // NeoForge posts a RegisterEvent for every registry; here only these four get one.
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new CustomPortalRegistrationEvent());
        modBus.post(ATTRIBUTES);
        modBus.post(SPAWN_PLACEMENTS);
        modBus.post(RENDERERS);
        for (var tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.COMBAT, CreativeModeTabs.INGREDIENTS, CreativeModeTabs.SPAWN_EGGS)) {
            // NeoForge posts this event for every creative tab; here only these four tabs are
            // built, in this order.
            TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
        }
    }

    public static void main(String[] args) {
        load();
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.FEATURE, BuiltInRegistries.ENTITY_TYPE)) {
            System.out.println(registry.key().location() + ": " + registry.keySet());
        }
        TABS.forEach((tab, event) -> System.out.println(tab.location() + " tab: " + event.getEntries().size() + " items"));
    }
}
