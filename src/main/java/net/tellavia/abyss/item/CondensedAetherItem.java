package net.tellavia.abyss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public final class CondensedAetherItem extends Item {
    public CondensedAetherItem() {
        // Epic and fire resistant, like the condensed aether block's item.
        super(new Item.Properties().rarity(Rarity.EPIC).fireResistant());
    }
}
