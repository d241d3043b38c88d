/*
 * Describes a skill by its name, description, category and enabled flag, and inherits persistence
 * and versioning from its base class. The shown methods set these fields only in the public
 * constructor and expose them read-only.
 */
package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.rm.staffing.model.Skill;

/**
 * A skill (RSC_SKILLS).
 */
public class SkillImpl extends VersionedHibernatedObject implements Skill {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String category;
    /**
     * This flag is true for instances from the protected constructor, and the public constructor
     * replaces it with its argument.
     */
    private boolean enabled = true;
    private String externalId;

    protected SkillImpl() {
    }

    public SkillImpl(String name, String description, String category, boolean enabled) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
