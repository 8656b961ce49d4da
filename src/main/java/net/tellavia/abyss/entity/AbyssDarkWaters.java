/*
 * Declares six water creature types, all backed by AbyssWaterHorror, plus one spawn egg for each,
 * through deferred registers in the "abyss" namespace. register attaches both registers and three
 * setup listeners to the mod bus. It also chains client registration on the client dist. The
 * attribute, spawn-placement and creative-tab listeners resolve the holders only when their events
 * fire. Each egg captures the holder of a type declared above it, so the type fields must stay
 * ahead of the egg fields.
 */
package net.tellavia.abyss.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.tellavia.abyss.AbyssContent;
import net.tellavia.abyss.client.AbyssDarkWatersClient;

public final class AbyssDarkWaters {

    /**
     * Static fields initialize in textual order, and mob() and egg() use these registers while the
     * holder fields below are being set up. If these were moved beneath those fields, the
     * registers would still be null at that point.
     */
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "abyss");
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("abyss");

    /**
     * The arguments are hitbox width and height in blocks. MANARAW is 3.60 wide and 3.95 tall,
     * while MOHAST is 2.20 wide but only 0.65 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> ABERRATION =
            mob("aberration", 0.90F, 2.05F);
    public static final DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> MANARAW =
            mob("manaraw", 3.60F, 3.95F);
    public static final DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> MOHAST =
            mob("mohast", 2.20F, 0.65F);
    public static final DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> SIGHT_HUNTER =
            mob("sight_hunter", 4.60F, 1.45F);
    public static final DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> CRAEKEN =
            mob("craeken", 4.60F, 1.95F);
    public static final DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> MIRAID =
            mob("miraid", 4.60F, 2.95F);

    /**
     * The two ints are the egg's base colour and spot colour, written as 0xRRGGBB. Each egg takes
     * the holder itself, not the resolved type.
     */
    public static final DeferredItem<DeferredSpawnEggItem> ABERRATION_EGG =
            egg("aberration_spawn_egg", ABERRATION, 0x150056, 0x826CCC);
    public static final DeferredItem<DeferredSpawnEggItem> MANARAW_EGG =
            egg("manaraw_spawn_egg", MANARAW, 0x181C59, 0x636B6D);
    public static final DeferredItem<DeferredSpawnEggItem> MOHAST_EGG =
            egg("mohast_spawn_egg", MOHAST, 0x477385, 0xACB7B7);
    public static final DeferredItem<DeferredSpawnEggItem> SIGHT_HUNTER_EGG =
            egg("sight_hunter_spawn_egg", SIGHT_HUNTER, 0x01293A, 0x808F95);
    public static final DeferredItem<DeferredSpawnEggItem> CRAEKEN_EGG =
            egg("craeken_spawn_egg", CRAEKEN, 0xADA7A2, 0xCEE3E3);
    public static final DeferredItem<DeferredSpawnEggItem> MIRAID_EGG =
            egg("miraid_spawn_egg", MIRAID, 0x5D5D6E, 0xD6D6D6);

    private AbyssDarkWaters() {
    }

    /**
     * The builder lambda runs only when the registry fires. Every type is a fire-immune MONSTER
     * that clients track within 90 chunks, with position updates sent every tick. The build id
     * repeats the register namespace.
     */
    private static DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> mob(String id, float width, float height) {
        return ENTITIES.register(id, () -> EntityType.Builder.of(AbyssWaterHorror::new, MobCategory.MONSTER)
                .sized(width, height)
                .fireImmune()
                .clientTrackingRange(90)
                .updateInterval(1)
                .build("abyss:" + id));
    }

    private static DeferredItem<DeferredSpawnEggItem> egg(
            String id,
            DeferredHolder<EntityType<?>, EntityType<AbyssWaterHorror>> type,
            int background,
            int dots) {
        // type::get delays the entity type lookup until the egg uses it.
        return ITEMS.register(id, () -> new DeferredSpawnEggItem(type::get, background, dots, new Item.Properties()));
    }

    /**
     * Expects the mod event bus, because the registers and all three listeners depend on events
     * fired there.
     */
    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
        ITEMS.register(modBus);
        modBus.addListener(AbyssDarkWaters::registerAttributes);
        modBus.addListener(AbyssDarkWaters::registerSpawnPlacements);
        modBus.addListener(AbyssDarkWaters::buildCreativeTabs);
        // Client registration is gated on the dist, so a dedicated server never loads the renderer
        // and fog classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            AbyssDarkWatersClient.register(modBus);
        }
    }

    /**
     * The arguments are max health, attack damage, movement speed and follow range. For example,
     * MANARAW gets 100 health, 10 damage, 0.20 speed and 42 follow range, while ABERRATION gets
     * 25, 4, 0.25 and 28.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ABERRATION.get(), AbyssWaterHorror.attributes(25.0D, 4.0D, 0.25D, 28.0D).build());
        event.put(MOHAST.get(), AbyssWaterHorror.attributes(25.0D, 4.0D, 0.27D, 30.0D).build());
        event.put(SIGHT_HUNTER.get(), AbyssWaterHorror.attributes(25.0D, 6.0D, 0.31D, 38.0D).build());
        event.put(MIRAID.get(), AbyssWaterHorror.attributes(70.0D, 7.0D, 0.25D, 36.0D).build());
        event.put(CRAEKEN.get(), AbyssWaterHorror.attributes(80.0D, 6.0D, 0.22D, 34.0D).build());
        event.put(MANARAW.get(), AbyssWaterHorror.attributes(100.0D, 10.0D, 0.20D, 42.0D).build());
    }

    private static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        registerWaterSpawn(event, ABERRATION.get());
        registerWaterSpawn(event, MOHAST.get());
        registerWaterSpawn(event, SIGHT_HUNTER.get());
        registerWaterSpawn(event, MIRAID.get());
        registerWaterSpawn(event, CRAEKEN.get());
        registerWaterSpawn(event, MANARAW.get());
    }

    /**
     * REPLACE overrides any placement already registered for the type. IN_WATER places the
     * creature in a fluid, and canSpawn adds the two-block water check.
     */
    private static void registerWaterSpawn(RegisterSpawnPlacementsEvent event, EntityType<AbyssWaterHorror> type) {
        event.register(
                type,
                SpawnPlacementTypes.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                AbyssWaterHorror::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }

    /**
     * The event fires once per tab, so each independent check adds items only to the matching tab.
     * Items from AbyssContent are added here as well.
     */
    private static void buildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(AbyssContent.CONDENSED_AETHER.get());
            event.accept(AbyssContent.ABYSS_KEY.get());
        }

        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(AbyssContent.CONDENSED_AETHER_BLOCK_ITEM.get());
            event.accept(AbyssContent.GILDED_MITHRIL_BLOCK_ITEM.get());
        }

        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ABERRATION_EGG.get());
            event.accept(MANARAW_EGG.get());
            event.accept(MOHAST_EGG.get());
            event.accept(SIGHT_HUNTER_EGG.get());
            event.accept(CRAEKEN_EGG.get());
            event.accept(MIRAID_EGG.get());
        }
    }
}
