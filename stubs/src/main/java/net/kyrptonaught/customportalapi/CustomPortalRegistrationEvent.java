// Replacement for Custom Portal API.
package net.kyrptonaught.customportalapi;

import net.kyrptonaught.customportalapi.api.CustomPortalBuilder;
import net.neoforged.bus.api.Event;

public final class CustomPortalRegistrationEvent extends Event {
    public void register(CustomPortalBuilder builder) {
        builder.registerPortal();
    }
}
