package com.melsaro.itg.util;

import java.io.Serializable;

/**
 * An id and a name, for example a task id and the task's name.
 */
public class Pair implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public Pair(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For example, Pair("42", "Design") gives "42:Design", and null fields print as "null". equals
     * is not overridden, so pairs compare by identity.
     */
    public String toString() {
        return id + ":" + name;
    }
}
