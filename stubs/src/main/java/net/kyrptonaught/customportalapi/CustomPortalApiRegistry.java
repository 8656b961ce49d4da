// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi;

import java.util.*;

import net.kyrptonaught.customportalapi.portal.frame.PortalFrameTester;
import net.kyrptonaught.customportalapi.util.PortalLink;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class CustomPortalApiRegistry {
    private static final Map<Block, PortalLink> PORTALS = new HashMap<>();
    private static final Map<ResourceLocation, PortalFrameTester.PortalFrameTesterFactory> FRAME_TESTERS = new HashMap<>();

    public static void registerPortalFrameTester(ResourceLocation id, PortalFrameTester.PortalFrameTesterFactory factory) {
        FRAME_TESTERS.put(id, factory);
    }

    public static PortalFrameTester.PortalFrameTesterFactory getPortalFrameTester(ResourceLocation id) {
        return FRAME_TESTERS.get(id);
    }

    public static void addPortal(Block frameBlock, PortalLink link) {
        PORTALS.put(frameBlock, link);
    }

    public static PortalLink getPortalLinkFromBase(Block frameBlock) {
        return PORTALS.get(frameBlock);
    }
}
