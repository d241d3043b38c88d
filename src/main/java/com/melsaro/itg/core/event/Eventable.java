package com.melsaro.itg.core.event;

/**
 * An object an event can be raised for.
 */
public interface Eventable {

    /**
     * Tells which kind of entity an event raised for this object is about.
     */
    EventType.EntityType getEntityType();
}
