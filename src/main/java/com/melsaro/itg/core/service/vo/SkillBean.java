/*
 * Plain serializable holder of a skill's id, name, description, category and enabled flag, set and
 * read through getters and setters that check nothing.
 */
package com.melsaro.itg.core.service.vo;

/**
 * A skill, as carried by the task beans.
 */
public class SkillBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String description;
    private String category;
    /**
     * Primitive boolean, so it starts false and can never be null, unlike the Boolean flags of
     * RoleBean.
     */
    private boolean enabled;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
