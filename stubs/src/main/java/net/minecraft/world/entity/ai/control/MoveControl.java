// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    /**
     * The mob is ignored; Minecraft's control keeps it.
     */
    public MoveControl(Mob mob) {
    }
}
