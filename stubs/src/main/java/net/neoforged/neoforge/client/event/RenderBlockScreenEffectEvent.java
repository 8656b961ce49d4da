// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.*;

public final class RenderBlockScreenEffectEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final OverlayType overlayType;

    public RenderBlockScreenEffectEvent(Player player, OverlayType overlayType) {
        this.player = player;
        this.overlayType = overlayType;
    }

    public Player getPlayer() {
        return player;
    }

    public OverlayType getOverlayType() {
        return overlayType;
    }

    public enum OverlayType {
        /**
         * NeoForge also has BLOCK, for blocks the view is inside.
         */
        FIRE, WATER
    }
}
