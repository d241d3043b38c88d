package com.melsaro.itg.core.settings;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A settings container: the named attributes stored under a key, such as
 * "view=scheduleView,workplan=42,user=7", and its parent container, the one whose key is this key
 * without its first part ("workplan=42,user=7"), if it exists.
 */
public class ContainerImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    /**
     * Loaded before this container's own attributes. It is null when the key has no comma or no
     * container exists for the parent key.
     */
    private final ContainerImpl parent;
    /**
     * LinkedHashMap keeps insertion order. load inserts rows sorted by NAME, so a loaded container
     * iterates its attributes by name.
     */
    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

    public ContainerImpl(String key, ContainerImpl parent) {
        this.key = key;
        this.parent = parent;
    }

    public String getKey() {
        return key;
    }

    /**
     * @return the parent container, or null when it has none
     */
    public ContainerImpl getParent() {
        return parent;
    }

    /**
     * @return the attributes by name
     */
    public Map<String, Attribute> getAttributes() {
        return attributes;
    }

    /**
     * @return the attributes by name
     */
    public Map<String, Attribute> getAttributesList() {
        // Returns the same live map as getAttributes, not a copy or a list.
        return attributes;
    }

    /**
     * @return the attribute of the given name in this container, or null
     */
    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Replaces any attribute with the same name. Only this package fills a container.
     */
    void put(Attribute attribute) {
        attributes.put(attribute.getName(), attribute);
    }
}
