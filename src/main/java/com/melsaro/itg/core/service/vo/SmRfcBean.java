/*
 * Serializable holder of an id and a name, with plain getters and setters that accept null and
 * perform no checks.
 */
package com.melsaro.itg.core.service.vo;

/**
 * A change request of a task.
 */
public class SmRfcBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
