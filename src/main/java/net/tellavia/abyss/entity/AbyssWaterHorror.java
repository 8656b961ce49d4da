/*
 * One class serves all six creature types: a water-bound hostile swimmer animated through
 * GeckoLib. The constructor swaps in smooth swimming move and look controls, and createNavigation
 * keeps paths inside water. Goals make it roam, retaliate, and chase and strike players. A single
 * animation controller switches between idle and moving loops. The static attributes and canSpawn
 * are consumed by AbyssDarkWaters during registration.
 */
package net.tellavia.abyss.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AbyssWaterHorror extends WaterAnimal implements GeoEntity {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation MOVING = RawAnimation.begin().thenLoop("moving");

    /**
     * Each instance gets its own cache, and GeckoLib reads it through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geckoCache = GeckoLibUtil.createInstanceCache(this);

    public AbyssWaterHorror(EntityType<? extends AbyssWaterHorror> type, Level level) {
        super(type, level);
        // The turn limits are 85 and 10. Speed is full in water and halved out of it, and the
        // final false disables gravity. The look control limits head yaw to 10 from the body.
        this.moveControl = new SmoothSwimmingMoveControl(this, 85, 10, 1.0F, 0.5F, false);
        this.lookControl = new SmoothSwimmingLookControl(this, 10);
    }

    /**
     * Starts from the base mob attributes and adds four values. Callers must still call build(),
     * as registerAttributes does.
     */
    public static AttributeSupplier.Builder attributes(double maxHealth, double attackDamage, double speed, double followRange) {
        return WaterAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, maxHealth)
                .add(Attributes.ATTACK_DAMAGE, attackDamage)
                .add(Attributes.MOVEMENT_SPEED, speed)
                .add(Attributes.FOLLOW_RANGE, followRange);
    }

    public static boolean canSpawn(
            EntityType<AbyssWaterHorror> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Both the spawn block and the block above it must hold water, so a one-block-deep pool
        // never qualifies.
        return level.getFluidState(pos).is(FluidTags.WATER) && level.getFluidState(pos.above()).is(FluidTags.WATER);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win. The melee goal chases at 1.15 speed and keeps following a
        // target it cannot see. Random swimming uses 0.9 speed with an interval of 24.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.15D, true));
        this.goalSelector.addGoal(4, new RandomSwimmingGoal(this, 0.9D, 24));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 18.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        // Retaliation against an attacker outranks acquiring the nearest player, and that player
        // must be visible.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean isPushedByFluid() {
        // Returning false stops water currents from pushing the creature.
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller blends over 4 ticks and re-evaluates every frame, looping "moving" while
        // the entity moves and "idle" otherwise.
        controllers.add(new AnimationController<>(this, "abyss_motion", 4,
                state -> state.setAndContinue(state.isMoving() ? MOVING : IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geckoCache;
    }
}
