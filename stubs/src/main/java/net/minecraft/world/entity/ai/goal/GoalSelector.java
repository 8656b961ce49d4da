// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public final class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    /**
     * A list here; Minecraft returns a set.
     */
    public List<WrappedGoal> getAvailableGoals() {
        return goals;
    }

    public record WrappedGoal(int priority, Goal goal) {
    }
}
