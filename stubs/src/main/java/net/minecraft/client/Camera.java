// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import org.joml.Vector3f;

public class Camera {
    private final Entity entity;
    private final Vector3f lookVector;

    /**
     * Fixed at construction here; Minecraft's camera updates its entity and look vector as it is
     * set up each frame.
     */
    public Camera(Entity entity, Vector3f lookVector) {
        this.entity = entity;
        this.lookVector = lookVector;
    }

    public Entity getEntity() {
        return entity;
    }

    public Vector3f getLookVector() {
        return lookVector;
    }
}
