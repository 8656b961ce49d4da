// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomSwimmingGoal extends Goal {
    /**
     * Ignores its arguments here.
     */
    public RandomSwimmingGoal(Mob mob, double speedModifier, int interval) {
    }
}
