package com.melsaro.itg.core.service.vo;

/**
 * Refers to a resource by its id.
 */
public class ResourceReference implements java.io.Serializable {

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


}
