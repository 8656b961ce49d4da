// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi.api;

import java.util.function.Supplier;

import net.kyrptonaught.customportalapi.*;
import net.kyrptonaught.customportalapi.util.PortalLink;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class CustomPortalBuilder {
    private final PortalLink link = new PortalLink();

    public static CustomPortalBuilder beginPortal() {
        return new CustomPortalBuilder();
    }

    public CustomPortalBuilder frameBlock(Block block) {
        link.block = block;
        return this;
    }

    // The tint only colours the rendered portal, and nothing renders here.
    public CustomPortalBuilder tintColor(int red, int green, int blue) {
        return this;
    }

    public CustomPortalBuilder lightWithItem(Item item) {
        link.lightItem = item;
        return this;
    }

    public CustomPortalBuilder customPortalBlock(Supplier<? extends CustomPortalBlock> portalBlock) {
        link.portalBlock = portalBlock;
        return this;
    }

    // The size of each portal is the frame tester's to decide.
    public CustomPortalBuilder forcedSize(int width, int height) {
        return this;
    }

    public CustomPortalBuilder customFrameTester(ResourceLocation frameTester) {
        link.frameTester = frameTester;
        return this;
    }

    public CustomPortalBuilder returnDim(ResourceLocation returnDimID, boolean onlyIgnitInReturnDim) {
        // onlyIgnitInReturnDim is ignored here, while Custom Portal API keeps it on the link.
        link.returnDimID = returnDimID;
        return this;
    }

    public CustomPortalBuilder destDimID(ResourceLocation dimID) {
        link.dimID = dimID;
        return this;
    }

    public void registerPortal() {
        CustomPortalApiRegistry.addPortal(link.block, link);
        CustomPortalsMod.dims.put(link.dimID, ResourceKey.create(Registries.DIMENSION, link.dimID));
    }
}
