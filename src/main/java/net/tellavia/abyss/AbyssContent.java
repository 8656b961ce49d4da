/*
 * Creates the mod's deferred registers for blocks, items and worldgen features in the "abyss"
 * namespace, and declares a holder for every entry; none of these entries is built until its
 * register fires. register attaches all three registers to the mod event bus. The block items call
 * get() on their block holders only inside their suppliers, so the block lookup waits until item
 * registration runs.
 */
package net.tellavia.abyss;

import net.kyrptonaught.customportalapi.CustomPortalBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.tellavia.abyss.block.AbyssPortalBlock;
import net.tellavia.abyss.block.CondensedAetherBlock;
import net.tellavia.abyss.item.CondensedAetherItem;
import net.tellavia.abyss.worldgen.AetherConeFeature;
import net.tellavia.abyss.worldgen.AetherRiftFeature;

public final class AbyssContent {
    /**
     * The "abyss" literal duplicates AbyssMod.MODID; these three registers and that constant must
     * agree for the entries to sit under the mod's own namespace.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("abyss");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("abyss");
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "abyss");

    public static final DeferredBlock<Block> CONDENSED_AETHER_BLOCK = BLOCKS.register("condensed_aether_block", CondensedAetherBlock::new);
    /**
     * Shares the id "condensed_aether_block" with its block, which is allowed because blocks and
     * items are separate registries; fireResistant keeps the dropped item from burning.
     */
    public static final DeferredItem<Item> CONDENSED_AETHER_BLOCK_ITEM = ITEMS.register("condensed_aether_block", () -> new BlockItem(CONDENSED_AETHER_BLOCK.get(), new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    public static final DeferredItem<Item> CONDENSED_AETHER = ITEMS.register("condensed_aether", CondensedAetherItem::new);

    public static final DeferredBlock<Block> GILDED_MITHRIL_BLOCK = BLOCKS.register("gilded_mithril_block", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).sound(SoundType.METAL)));
    public static final DeferredItem<Item> GILDED_MITHRIL_BLOCK_ITEM = ITEMS.register("gilded_mithril_block", () -> new BlockItem(GILDED_MITHRIL_BLOCK.get(), new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    /**
     * Typed as CustomPortalBlock so AbyssMod can pass the holder to customPortalBlock; the
     * properties start as a full copy of the nether portal's, and only the sound changes.
     */
    public static final DeferredBlock<CustomPortalBlock> ABYSS_PORTAL = BLOCKS.register("abyss_portal", () -> new AbyssPortalBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.NETHER_PORTAL).sound(SoundType.GLASS)));
    public static final DeferredItem<Item> ABYSS_KEY = ITEMS.register("abyss_key", () -> new Item(new Item.Properties().fireResistant()));

    /**
     * Both features take NoneFeatureConfiguration, so any placement that uses them carries no
     * settings.
     */
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> AETHER_CONE = FEATURES.register("aether_cone", () -> new AetherConeFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> AETHER_RIFT = FEATURES.register("aether_rift", () -> new AetherRiftFeature(NoneFeatureConfiguration.CODEC));

    /**
     * Called from the mod constructor; the registers only create their entries if they are
     * attached to the bus before its registration events fire.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        FEATURES.register(modBus);
    }

    private AbyssContent() {
    }
}
