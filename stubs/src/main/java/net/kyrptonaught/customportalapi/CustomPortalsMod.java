// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi;

import java.util.*;

import net.kyrptonaught.customportalapi.portal.frame.PortalFrameTester;
import net.kyrptonaught.customportalapi.portal.linking.PortalLinkingStorage;
import net.kyrptonaught.customportalapi.util.PortalLink;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class CustomPortalsMod {
    public static final Map<ResourceLocation, ResourceKey<Level>> dims = new HashMap<>();
    public static PortalLinkingStorage portalLinkingStorage = new PortalLinkingStorage();

    public static boolean useItemOnFrame(Level world, BlockPos framePos, Direction face, Item item) {
        Block frame = world.getBlockState(framePos).getBlock();
        PortalLink link = CustomPortalApiRegistry.getPortalLinkFromBase(frame);
        if (link == null || link.lightItem != item) return false;
        Optional<PortalFrameTester> portal = CustomPortalApiRegistry.getPortalFrameTester(link.frameTester).createInstanceOfPortalFrameTester()
                .getNewPortal(world, framePos.relative(face), Direction.Axis.X, frame);
        portal.ifPresent(tester -> tester.lightPortal(frame));
        return portal.isPresent();
    }
}
