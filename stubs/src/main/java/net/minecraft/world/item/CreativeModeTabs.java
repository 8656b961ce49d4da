// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = key("spawn_eggs");

    private static ResourceKey<CreativeModeTab> key(String path) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("creative_mode_tab"), ResourceLocation.withDefaultNamespace(path));
    }
}
