package com.melsaro.itg.rm.staffing.dao;

import java.util.List;
import org.hibernate.Session;

/**
 * Data access for the skills of resources.
 */
public class ResourceSkillProficiencyDAO {

    private final Session session;

    public ResourceSkillProficiencyDAO(Session session) {
        this.session = session;
    }

    public void addSkillToResource(Long resourceId, Long skillId, Integer proficiencyLevel) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: add a skill to a resource");
    }

    public void addSkillsToResource(Long resourceId, List skillIds, List proficiencyLevels) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: add skills to a resource");
    }

    public boolean exists(Long resourceId, Long skillId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: whether a resource has a skill");
    }

    public List getSkillProficiencyByParentId(Long resourceId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: skills of a resource");
    }

    public boolean isSkillProficiencyLevelCodeExist(Integer levelCode) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: whether a proficiency level exists");
    }

    public void removeAllSkillsFromResourceByResourceId(Long resourceId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: remove all skills of a resource");
    }

    public void removeSkillFromResource(Long resourceId, Long skillId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: remove a skill of a resource");
    }
}
