/*
 * Holds one settings value under a fixed name: the name cannot change after construction, while
 * the value can be replaced in place.
 */
package com.melsaro.itg.core.settings;

import java.io.Serializable;

/**
 * A named value of a settings container.
 */
public class Attribute implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private Serializable value;

    public Attribute(String name, Serializable value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Serializable getValue() {
        return value;
    }

    /**
     * This only reassigns the field in this object; nothing here writes the new value back to
     * storage.
     */
    public void setValue(Serializable value) {
        this.value = value;
    }
}
