// Replacement for GeckoLib.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public final class AnimationState<T extends GeoEntity> {
    private final boolean moving;
    AnimationController<T> controller;

    /**
     * Ignores the animatable, which GeckoLib keeps for getAnimatable.
     */
    public AnimationState(T animatable, boolean moving) {
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.currentAnimation = animation;
        return PlayState.CONTINUE;
    }
}
