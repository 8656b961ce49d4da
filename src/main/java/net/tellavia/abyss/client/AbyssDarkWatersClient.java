/*
 * Wires up the client side of the water creatures. register puts the renderer listener on the mod
 * bus it is given and the three AbyssClientVisuals fog and overlay handlers on the game-wide
 * NeoForge bus; when the renderer event fires, each of the six creature types receives its own
 * GeckoLib renderer.
 */
package net.tellavia.abyss.client;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.tellavia.abyss.entity.AbyssDarkWaters;
import net.tellavia.abyss.entity.AbyssWaterHorror;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class AbyssDarkWatersClient {

    private AbyssDarkWatersClient() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(AbyssDarkWatersClient::registerRenderers);
        NeoForge.EVENT_BUS.addListener(AbyssClientVisuals::removeVanillaWaterOverlay);
        NeoForge.EVENT_BUS.addListener(AbyssClientVisuals::renderAbyssFog);
        NeoForge.EVENT_BUS.addListener(AbyssClientVisuals::colorAbyssFog);
    }

    /**
     * The holders are resolved here, inside the renderer event, rather than at the moment register
     * is called.
     */
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        renderer(event, AbyssDarkWaters.ABERRATION.get());
        renderer(event, AbyssDarkWaters.MANARAW.get());
        renderer(event, AbyssDarkWaters.MOHAST.get());
        renderer(event, AbyssDarkWaters.SIGHT_HUNTER.get());
        renderer(event, AbyssDarkWaters.CRAEKEN.get());
        renderer(event, AbyssDarkWaters.MIRAID.get());
    }

    /**
     * The renderer is built from the same type it is registered for, so GeckoLib looks up its
     * model per creature type rather than sharing one.
     */
    private static void renderer(EntityRenderersEvent.RegisterRenderers event, EntityType<AbyssWaterHorror> type) {
        event.registerEntityRenderer(type, context -> new GeoEntityRenderer<>(context, type));
    }
}
