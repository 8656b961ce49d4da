package net.tellavia.abyss.client;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Client-only fog and overlay control for the Abyss dimension.
 *
 * Values are derived from a depth curve below y=400:
 * shallow entry softens, then the deep zone drives strong occlusion.
 * The fog shape is forced to SPHERE, the vanilla water overlay is canceled,
 * and the fog color brightens when looking upward.
 */
public final class AbyssClientVisuals {

    private static final String ABYSS_DIMENSION = "abyss:the_abyss";
    private static final double SEA_LEVEL = 400.0D;

    private AbyssClientVisuals() {
    }

    private static boolean inAbyss(Entity entity) {
        // Matches by the dimension id string, so renaming the dimension key breaks every visual
        // here.
        return entity != null
                && entity.level() != null
                && entity.level().dimension() != null
                && ABYSS_DIMENSION.equals(entity.level().dimension().location().toString());
    }

    private static float clamp01(double value) {
        return (float) Math.max(0.0D, Math.min(1.0D, value));
    }

    private static float smoothstep(float t) {
        float c = clamp01(t);
        return c * c * (3.0F - 2.0F * c);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Depth progression:
     * 0 = around sea level, 1 = deep abyss.
     */
    private static float depthFactor(double y) {
        // Dividing by 390 makes the factor reach 1 at y=10 and stay there deeper; anything above
        // y=400 gives 0. Example: y=205 gives raw 0.5.
        float raw = (float) (Math.max(0.0D, SEA_LEVEL - y) / 390.0D);
        // Smoothstep then squaring keeps the shallow band soft. For raw 0.5: smoothstep 0.5,
        // squared 0.25.
        float smoothed = smoothstep(raw);
        return smoothed * smoothed;
    }

    /**
     * Upward component of the look vector, clamped to 0..1.
     */
    private static float upwardFactor(Camera camera) {
        return clamp01(camera.getLookVector().y());
    }

    /**
     * Downward component of the look vector, clamped to 0..1.
     */
    private static float downwardFactor(Camera camera) {
        return clamp01(-camera.getLookVector().y());
    }

    public static void removeVanillaWaterOverlay(RenderBlockScreenEffectEvent event) {
        if (event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.WATER && inAbyss(event.getPlayer())) {
            event.setCanceled(true);
        }
    }

    public static void renderAbyssFog(ViewportEvent.RenderFog event) {
        Camera camera = event.getCamera();
        Entity entity = camera.getEntity();
        if (!inAbyss(entity)) {
            return;
        }

        float depthT = depthFactor(entity.getY());
        float lookUp = upwardFactor(camera);
        float lookDown = downwardFactor(camera);

        // Heavier depth occlusion: near wall starts closer, far wall closes harder.
        float fogStart = lerp(30.0F, 8.0F, depthT);
        float fogEnd = lerp(150.0F, 38.0F, depthT);

        // Upward look increases visibility slightly; downward look near the top tightens the fog.
        fogEnd *= 1.0F + (0.30F * lookUp);
        fogStart *= 1.0F + (0.20F * lookUp);

        // Only applies near the surface: full strength at or above y=400, fading to zero by y=345.
        // Example: looking straight down at y=400 cuts fogEnd to 42% and fogStart to 65%.
        float panicDrop = lookDown * (1.0F - clamp01((SEA_LEVEL - entity.getY()) / 55.0D));
        fogEnd *= 1.0F - (0.58F * panicDrop);
        fogStart *= 1.0F - (0.35F * panicDrop);

        // The floors keep the fog from closing to nothing at full depth combined with a downward
        // look.
        event.setNearPlaneDistance(Math.max(4.0F, fogStart));
        event.setFarPlaneDistance(Math.max(24.0F, fogEnd));
        event.setFogShape(FogShape.SPHERE);
        // NeoForge applies the modified fog distances and shape only when this event is canceled.
        event.setCanceled(true);
    }

    public static void colorAbyssFog(ViewportEvent.ComputeFogColor event) {
        Camera camera = event.getCamera();
        Entity entity = camera.getEntity();
        if (!inAbyss(entity)) {
            return;
        }

        float depthT = depthFactor(entity.getY());
        float lookUp = upwardFactor(camera);

        // Each channel darkens toward a near-black blue-green as depth grows.
        float baseRed = lerp(0.040F, 0.011F, depthT);
        float baseGreen = lerp(0.120F, 0.014F, depthT);
        float baseBlue = lerp(0.160F, 0.017F, depthT);

        // Looking up brightens the fog color.
        float upwardGreenPush = lerp(0.050F, 0.060F, depthT) * lookUp;
        float red = baseRed + (upwardGreenPush * lerp(0.350F, 0.720F, depthT));
        float green = baseGreen + (upwardGreenPush * lerp(0.850F, 0.820F, depthT));
        float blue = baseBlue + (upwardGreenPush * lerp(1.350F, 0.950F, depthT));

        // Only the upper bound is clamped, because every term added here is non-negative.
        event.setRed(Math.min(1.0F, red));
        event.setGreen(Math.min(1.0F, green));
        event.setBlue(Math.min(1.0F, blue));
    }
}
