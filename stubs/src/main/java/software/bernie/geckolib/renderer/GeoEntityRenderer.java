// Stand-in for GeckoLib's renderer.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import software.bernie.geckolib.animatable.GeoEntity;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final EntityType<? extends T> entityType;

    public GeoEntityRenderer(EntityRendererProvider.Context context, EntityType<? extends T> entityType) {
        super(context);
        this.entityType = entityType;
    }

    public EntityType<? extends T> getEntityType() {
        return entityType;
    }
}
