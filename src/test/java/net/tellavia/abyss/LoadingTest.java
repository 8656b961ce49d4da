/*
 * Checks what the mod leaves behind once AbyssHost.load() has driven its registration: registry
 * keys and their order, creative tab entries, per-mob attributes, spawn rules and renderers, the
 * portal link, a mob's AI and animation choice, the resource files, and the fog in the abyss. The
 * static initializer runs the load, and every test then only reads the static registries and the
 * event objects AbyssHost kept, so the tests don't depend on each other's order. Small helpers
 * turn lookups into strings, so one assertEquals can compare a whole goal list, attribute set or
 * fog result.
 */
package net.tellavia.abyss;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

import example.AbyssHost;
import net.kyrptonaught.customportalapi.CustomPortalApiRegistry;
import net.kyrptonaught.customportalapi.util.PortalLink;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.tellavia.abyss.entity.AbyssWaterHorror;
import net.tellavia.abyss.item.CondensedAetherItem;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class LoadingTest {
    static {
        AbyssHost.load();
    }

    /**
     * The path is relative, so the resources are found only when the working directory is the
     * project root.
     */
    static final Path RESOURCES = Path.of("src/main/resources");
    /**
     * The order matters: it must match the order the entity types are registered in and the order
     * of the spawn eggs in their tab, and both are compared below.
     */
    static final List<String> MOBS = List.of("aberration", "manaraw", "mohast", "sight_hunter", "craeken", "miraid");

    @SuppressWarnings("unchecked")
    static EntityType<AbyssWaterHorror> mob(String name) {
        // The cast is unchecked, so a type of another entity class fails only where the result is
        // used.
        return (EntityType<AbyssWaterHorror>) BuiltInRegistries.ENTITY_TYPE.get(AbyssMod.id(name));
    }

    static String goals(GoalSelector selector) {
        // Gives each goal as its priority and simple class name, in the selector's iteration
        // order, e.g. "[1 HurtByTargetGoal, 2 NearestAttackableTargetGoal]".
        return selector.getAvailableGoals().stream().map(goal -> goal.priority() + " " + goal.goal().getClass().getSimpleName()).toList().toString();
    }

    @Test
    void everyEntryIsRegisteredUnderAbyssAndItsHolderBound() {
        // The leading "" makes the three key sets print as one string, so the exact order of
        // blocks, then items, then features is checked. Adding or reordering any entry means
        // editing this string. Block items sit among the plain items in registration order, e.g.
        // condensed_aether_block comes before condensed_aether.
        assertEquals("[abyss:condensed_aether_block, abyss:gilded_mithril_block, abyss:abyss_portal][abyss:condensed_aether_block, abyss:condensed_aether, "
                + "abyss:gilded_mithril_block, abyss:abyss_key, abyss:aberration_spawn_egg, abyss:manaraw_spawn_egg, abyss:mohast_spawn_egg, "
                + "abyss:sight_hunter_spawn_egg, abyss:craeken_spawn_egg, abyss:miraid_spawn_egg][abyss:aether_cone, abyss:aether_rift]",
                "" + BuiltInRegistries.BLOCK.keySet() + BuiltInRegistries.ITEM.keySet() + BuiltInRegistries.FEATURE.keySet());
        // List.copyOf keeps the key set's iteration order, so the six types must be registered in
        // exactly the order of MOBS.
        assertEquals(MOBS.stream().map(AbyssMod::id).toList(), List.copyOf(BuiltInRegistries.ENTITY_TYPE.keySet()));
    }

    @Test
    void creativeTabsGetTheModsItemsInOrder() {
        assertInstanceOf(CondensedAetherItem.class, AbyssContent.CONDENSED_AETHER.get());
        // Entries are compared as lists, so both membership and insertion order within each tab
        // are checked.
        assertEquals(List.of(AbyssContent.CONDENSED_AETHER.get(), AbyssContent.ABYSS_KEY.get()), AbyssHost.TABS.get(CreativeModeTabs.INGREDIENTS).getEntries());
        assertEquals(List.of(AbyssContent.CONDENSED_AETHER_BLOCK_ITEM.get(), AbyssContent.GILDED_MITHRIL_BLOCK_ITEM.get()),
                AbyssHost.TABS.get(CreativeModeTabs.BUILDING_BLOCKS).getEntries());
        assertEquals(MOBS.stream().map(name -> BuiltInRegistries.ITEM.get(AbyssMod.id(name + "_spawn_egg"))).toList(),
                AbyssHost.TABS.get(CreativeModeTabs.SPAWN_EGGS).getEntries());
        // The combat tab is built too, so an item added to it by mistake shows up here as a
        // non-empty list.
        assertEquals(List.of(), AbyssHost.TABS.get(CreativeModeTabs.COMBAT).getEntries());
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachTypeHasItsAttributesRendererAndWaterSpawns() {
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        BlockPos pos = new BlockPos(0, 40, 0);
        level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
        // Each value is max health, attack damage, movement speed and follow range, as Java prints
        // doubles, e.g. "25.0 4.0 0.25 28.0" for aberration. Map.of gives no iteration order,
        // which is fine because each entry is checked on its own, with the mob's name as the
        // message.
        Map.of("aberration", "25.0 4.0 0.25 28.0", "mohast", "25.0 4.0 0.27 30.0", "sight_hunter", "25.0 6.0 0.31 38.0",
                "miraid", "70.0 7.0 0.25 36.0", "craeken", "80.0 6.0 0.22 34.0", "manaraw", "100.0 10.0 0.2 42.0").forEach((name, values) -> {
            AttributeSupplier attributes = AbyssHost.ATTRIBUTES.getAttributes().get(mob(name));
            assertEquals(values, attributes.getBaseValue(Attributes.MAX_HEALTH) + " " + attributes.getBaseValue(Attributes.ATTACK_DAMAGE) + " "
                    + attributes.getBaseValue(Attributes.MOVEMENT_SPEED) + " " + attributes.getBaseValue(Attributes.FOLLOW_RANGE), name);
            var spawn = AbyssHost.SPAWN_PLACEMENTS.getPlacements().get(mob(name));
            assertEquals("IN_WATER REPLACE", spawn.placementType() + " " + spawn.operation());
            // The provider gets an empty context, and the renderer it builds must be a
            // GeoEntityRenderer tied to this very entity type.
            var renderer = AbyssHost.RENDERERS.getProviders().get(mob(name)).create(new EntityRendererProvider.Context());
            assertSame(mob(name), assertInstanceOf(GeoEntityRenderer.class, renderer).getEntityType());
        });
        var spawn = (RegisterSpawnPlacementsEvent.Placement<AbyssWaterHorror>) AbyssHost.SPAWN_PLACEMENTS.getPlacements().get(mob("miraid"));
        // With water only at pos, the miraid may not spawn there. After water is added above it,
        // the same call passes, so the rule needs water in both blocks. The null arguments mean
        // the predicate must work without the spawn type or the random source.
        assertFalse(spawn.predicate().test(mob("miraid"), level, null, pos, null));
        level.setBlockAndUpdate(pos.above(), Blocks.WATER.defaultBlockState());
        assertTrue(spawn.predicate().test(mob("miraid"), level, null, pos, null));
    }

    @Test
    void thePortalLinksTheGildedFrameAndKeyToTheAbyss() {
        PortalLink link = CustomPortalApiRegistry.getPortalLinkFromBase(AbyssContent.GILDED_MITHRIL_BLOCK.get());
        assertSame(AbyssContent.ABYSS_KEY.get(), link.lightItem);
        assertSame(AbyssContent.ABYSS_PORTAL.get(), link.portalBlock.get());
        assertEquals("abyss:abyss_2x2 abyss:the_abyss minecraft:overworld", link.frameTester + " " + link.dimID + " " + link.returnDimID);
        // The factory registered under ABYSS_2X2 must build the mod's own AbyssPortalAreaHelper.
        assertInstanceOf(AbyssPortalAreaHelper.class, CustomPortalApiRegistry.getPortalFrameTester(AbyssMod.ABYSS_2X2).createInstanceOfPortalFrameTester());
    }

    @Test
    @SuppressWarnings("unchecked")
    void aHorrorSwimsHuntsAndAnimatesByMotion() {
        AbyssWaterHorror horror = mob("craeken").create(new Level(Level.OVERWORLD));
        // The goals and controls must already be in place when create returns, with exactly these
        // priorities.
        assertEquals("[1 MeleeAttackGoal, 4 RandomSwimmingGoal, 5 LookAtPlayerGoal, 6 RandomLookAroundGoal]", goals(horror.goalSelector));
        assertEquals("[1 HurtByTargetGoal, 2 NearestAttackableTargetGoal]", goals(horror.targetSelector));
        assertInstanceOf(WaterBoundPathNavigation.class, horror.navigation);
        assertInstanceOf(SmoothSwimmingMoveControl.class, horror.moveControl);
        assertInstanceOf(SmoothSwimmingLookControl.class, horror.lookControl);
        assertFalse(horror.isPushedByFluid());

        // The controller is looked up by the name "abyss_motion", so it must keep that name.
        var motion = (AnimationController<AbyssWaterHorror>) horror.getAnimatableInstanceCache().getManager().getAnimationControllers().get("abyss_motion");
        // With the state's boolean true, the controller picks the looping "moving" animation. With
        // false, processed next on the same controller, it goes back to the looping "idle", so the
        // switch works in both directions.
        motion.process(new AnimationState<>(horror, true));
        assertEquals("[Stage[animationName=moving, loop=true]]", motion.getCurrentRawAnimation().getAnimationStages().toString());
        motion.process(new AnimationState<>(horror, false));
        assertEquals("[Stage[animationName=idle, loop=true]]", motion.getCurrentRawAnimation().getAnimationStages().toString());
    }

    @Test
    void everyResourceParsesEveryIdResolvesAndEveryEntryHasItsAssets() throws Exception {
        // Walks every regular file under the resources folder. names keeps each file name up to
        // its first dot, e.g. "craeken.geo.json" gives "craeken".
        List<Path> files = Files.walk(RESOURCES).filter(Files::isRegularFile).toList();
        List<String> names = files.stream().map(file -> file.getFileName().toString().split("\\.")[0]).toList();
        for (Path file : files.stream().filter(file -> file.toString().endsWith(".json")).toList()) {
            // Parsing and re-serialising each JSON file makes a malformed file throw and removes
            // formatting differences. Each quoted "abyss:" id then has its folder prefixes
            // dropped, e.g. "abyss:block/gilded_mithril_block" gives "gilded_mithril_block", which
            // must be the base name of some resource file.
            Matcher id = Pattern.compile("\"abyss:(?:\\w+/)*(\\w+)\"").matcher(JsonParser.parseString(Files.readString(file)).toString());
            while (id.find()) assertTrue(names.contains(id.group(1)), file + " names " + id.group());
        }
        String lang = Files.readString(RESOURCES.resolve("assets/abyss/lang/en_us.json"));
        // Each item needs a file with the same base name and a lang key containing "abyss.<path>";
        // keys starting "item.abyss." and "block.abyss." both satisfy this.
        for (var id : BuiltInRegistries.ITEM.keySet()) assertTrue(names.contains(id.path()) && lang.contains("abyss." + id.path()), id.toString());
        for (var id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            assertTrue(lang.contains("entity.abyss." + id.path()) && Files.exists(RESOURCES.resolve("assets/abyss/geo/entity/" + id.path() + ".geo.json")), id.toString());
            // The animation file must name "idle" and, later in the text, "moving". (?s) lets the
            // dots cross line breaks, and a file with the two in the other order fails.
            assertTrue(Files.readString(RESOURCES.resolve("assets/abyss/animations/entity/" + id.path() + ".animation.json")).matches("(?s).*\"idle\".*\"moving\".*"));
        }
    }

    /**
     * Puts a player at height y with a camera looking along (1 - |lookY|, lookY, 0): 1 looks
     * straight up, -1 straight down and 0 level. It then posts the fog, fog colour and water
     * overlay events on the NeoForge bus and prints what the handlers left. The inputs (near 1,
     * far 2, colour 0.5 0.6 0.7) come back unchanged when no handler acts.
     */
    static String fog(Level level, double y, float lookY) {
        Player player = new Player(level);
        player.setPos(0, y, 0);
        Camera camera = new Camera(player, new Vector3f(1 - Math.abs(lookY), lookY, 0));
        var fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(camera, 1, 2, null));
        var colour = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(camera, 0.5f, 0.6f, 0.7f));
        boolean overlay = NeoForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(player, RenderBlockScreenEffectEvent.OverlayType.WATER)).isCanceled();
        return String.format("%.1f %.1f %s %s %.3f %.3f %.3f %s", fog.nearPlaneDistance, fog.farPlaneDistance, fog.fogShape, fog.isCanceled(),
                colour.red, colour.green, colour.blue, overlay);
    }

    @Test
    void theAbyssFogFollowsDepthAndLookAndNothingChangesElsewhere() {
        Level abyss = new Level(ResourceKey.create(Registries.DIMENSION, AbyssMod.id("the_abyss")));
        // Near and far follow depth and look: at y 205 looking up they are 29.4 and 158.6, and at
        // y 400 looking down 19.5 and 63.0. Both are spheres, and the event ends up cancelled.
        assertTrue(fog(abyss, 205, 1).startsWith("29.4 158.6 SPHERE true"));
        assertTrue(fog(abyss, 400, -1).startsWith("19.5 63.0 SPHERE true"));
        // Looking level at y 400 gives the colour 0.040 0.120 0.160, and at y 10 a much darker
        // 0.011 0.014 0.017. Both cancel the water overlay.
        assertTrue(fog(abyss, 400, 0).endsWith("0.040 0.120 0.160 true"));
        assertTrue(fog(abyss, 10, 0).endsWith("0.011 0.014 0.017 true"));
        // Outside the abyss nothing changes: the inputs come back, with no shape, no cancel and
        // the overlay kept.
        assertEquals("1.0 2.0 null false 0.500 0.600 0.700 false", fog(new Level(Level.OVERWORLD), 205, 1));
        // Only the water overlay is suppressed; the fire overlay in the abyss is left alone.
        assertFalse(NeoForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(new Player(abyss), RenderBlockScreenEffectEvent.OverlayType.FIRE)).isCanceled());
    }
}
