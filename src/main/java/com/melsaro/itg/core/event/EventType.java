package com.melsaro.itg.core.event;

/**
 * Types of the events the server broadcasts about its entities.
 */
public final class EventType {

    /**
     * The kinds of entity an event is about.
     */
    public enum EntityType {
        Task
    }

    /**
     * Not instantiable; the class only holds the nested EntityType enum.
     */
    private EventType() {
    }
}
