// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MAX_HEALTH, ATTACK_DAMAGE, MOVEMENT_SPEED, FOLLOW_RANGE
}
