package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.persistency.HibernatedObject;
import com.melsaro.itg.rm.staffing.model.Skill;
import com.melsaro.itg.rm.staffing.model.SkillProficiency;

/**
 * A skill at a proficiency level, required by a task or held by a resource (the entity type
 * code: "TASK", "RESOURCE").
 */
public class SkillProficiencyImpl extends HibernatedObject implements SkillProficiency {

    private static final long serialVersionUID = 1L;

    private Skill skill;
    private int proficiencyLevel;
    /**
     * Meant to be "TASK" or "RESOURCE", but the three-argument constructor stores any string as
     * given.
     */
    private String entityType;
    private Long resourceId;

    protected SkillProficiencyImpl() {
    }

    public SkillProficiencyImpl(Skill skill, int proficiencyLevel, String entityType) {
        this.skill = skill;
        this.proficiencyLevel = proficiencyLevel;
        this.entityType = entityType;
    }

    /**
     * A skill held by a resource.
     */
    public SkillProficiencyImpl(Skill skill, int proficiencyLevel, Long resourceId) {
        // Sets the entity type to "RESOURCE" before the resource id. The other constructor leaves
        // resourceId null.
        this(skill, proficiencyLevel, "RESOURCE");
        this.resourceId = resourceId;
    }

    public Skill getSkill() {
        return skill;
    }

    public int getProficiencyLevel() {
        return proficiencyLevel;
    }

    public String getEntityType() {
        return entityType;
    }
}
