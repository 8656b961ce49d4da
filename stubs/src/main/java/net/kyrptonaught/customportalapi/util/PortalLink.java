// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi.util;

import java.util.function.Supplier;

import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class PortalLink {
    public Block block;
    public Item lightItem;
    public Supplier<? extends CustomPortalBlock> portalBlock;
    public ResourceLocation frameTester;
    public ResourceLocation dimID;
    public ResourceLocation returnDimID = ResourceLocation.withDefaultNamespace("overworld");
}
