/*
 * Mod entry point. The constructor attaches the content registers and AbyssDarkWaters to the mod
 * bus, registers the 2x2 frame tester under ABYSS_2X2 and subscribes registerPortals.
 * registerPortals defines a portal with a gilded mithril frame, lit by the abyss key, forced to a
 * 2 by 2 interior and checked by that tester, which leads to the_abyss and returns to the
 * overworld.
 */
package net.tellavia.abyss;

import net.kyrptonaught.customportalapi.CustomPortalApiRegistry;
import net.kyrptonaught.customportalapi.CustomPortalRegistrationEvent;
import net.kyrptonaught.customportalapi.api.CustomPortalBuilder;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.tellavia.abyss.entity.AbyssDarkWaters;

@Mod(AbyssMod.MODID)
public final class AbyssMod {
    public static final String MODID = "abyss";
    public static final ResourceLocation ABYSS_2X2 = id("abyss_2x2");

    public AbyssMod(IEventBus modBus, ModContainer container) {
        AbyssContent.register(modBus);
        AbyssDarkWaters.register(modBus);

        // The tester must be registered under the same id that customFrameTester names below;
        // AbyssPortalAreaHelper::new is the supplier that creates new testers.
        CustomPortalApiRegistry.registerPortalFrameTester(ABYSS_2X2, AbyssPortalAreaHelper::new);
        modBus.addListener(this::registerPortals);
    }

    private void registerPortals(CustomPortalRegistrationEvent event) {
        event.register(CustomPortalBuilder.beginPortal()
                .frameBlock(AbyssContent.GILDED_MITHRIL_BLOCK.get())
                .tintColor(255, 255, 255)
                .lightWithItem(AbyssContent.ABYSS_KEY.get())
                .customPortalBlock(AbyssContent.ABYSS_PORTAL)
                .forcedSize(2, 2)
                .customFrameTester(ABYSS_2X2)
                .returnDim(ResourceLocation.withDefaultNamespace("overworld"), true)
                .destDimID(id("the_abyss")));
    }

    /**
     * Gives abyss:path; for example, id("the_abyss") is abyss:the_abyss.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
