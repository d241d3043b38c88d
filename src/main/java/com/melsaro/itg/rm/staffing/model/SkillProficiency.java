package com.melsaro.itg.rm.staffing.model;

/**
 * A skill at a proficiency level, required by a task or held by a resource.
 */
public interface SkillProficiency {

    Long getId();

    Skill getSkill();

    /**
     * Stored as given; the shown implementation checks no range.
     */
    int getProficiencyLevel();
}
