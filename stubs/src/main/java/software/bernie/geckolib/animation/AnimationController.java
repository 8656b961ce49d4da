// Replacement for GeckoLib.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public final class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        // The animatable and transitionTicks are dropped, while GeckoLib blends animations over
        // those ticks.
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public PlayState process(AnimationState<T> state) {
        state.controller = this;
        return handler.handle(state);
    }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
