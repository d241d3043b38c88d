package com.melsaro.itg.core.service.model;

/**
 * Identifies an entity by its id.
 */
public class EntityIdentifier implements java.io.Serializable {

    /**
     * Fixed at 1; changing it stops reading instances serialized before.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the id as text (callers read the id back with {@code new Long(identifier.toString())})
     */
    public String toString() {
        // A null id gives the four-letter text "null", not a null reference.
        return String.valueOf(id);
    }
}
