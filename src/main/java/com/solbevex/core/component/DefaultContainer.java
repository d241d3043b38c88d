package com.solbevex.core.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A container of named components, kept in the order they were added; a screen puts it in the
 * request (e.g. the user data fields of an entity under "DP_CONTAINER") for the page to read.
 */
public class DefaultContainer {

    /**
     * Adding a name again replaces its component but keeps its first position.
     */
    private final Map<String, Object> components = new LinkedHashMap<String, Object>();

    public void addComponent(String name, Object component) {
        components.put(name, component);
    }

    /**
     * Returns null when no component has that name.
     */
    public Object getComponent(String name) {
        return components.get(name);
    }

    /** @return the names of the components, in the order they were added */
    public List<String> getComponentNames() {
        // This is a copy, so changing it does not touch the container.
        return new ArrayList<String>(components.keySet());
    }
}
