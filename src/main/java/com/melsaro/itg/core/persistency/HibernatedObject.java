package com.melsaro.itg.core.persistency;

import java.io.Serializable;

/**
 * Base of the entities Hibernate persists: the database id.
 */
public abstract class HibernatedObject implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Long id;

    public Long getId() {
        return id;
    }

    /**
     * Protected so that only subclasses, not callers, can change the database id.
     */
    protected void setId(Long id) {
        this.id = id;
    }
}
