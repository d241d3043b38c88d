/*
 * Pairs a skill reference with a proficiency level in a serializable bean.
 */
package com.melsaro.itg.rm.service.vo;

import com.melsaro.itg.core.service.vo.SkillReference;

/**
 * A skill of a resource with its proficiency level.
 */
public class ResourceSkillProficiencyWSBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private SkillReference skill;
    private Integer proficiencyLevel;

    public SkillReference getSkill() {
        return skill;
    }

    public void setSkill(SkillReference skill) {
        this.skill = skill;
    }

    /**
     * Returns null until setProficiencyLevel runs, because the field is a boxed Integer.
     */
    public Integer getProficiencyLevel() {
        return proficiencyLevel;
    }

    /**
     * Takes a primitive int and boxes it, so this setter cannot put the level back to null.
     */
    public void setProficiencyLevel(int proficiencyLevel) {
        this.proficiencyLevel = Integer.valueOf(proficiencyLevel);
    }
}
