/*
 * Reads and changes the skill proficiency rows of resources through one Hibernate session given at
 * construction. Adding loads the skill by id and saves a new proficiency row. Removing first
 * queries the matching rows and then deletes them one at a time through the shared delete helper.
 * Every proficiency query filters on entity type RESOURCE, so rows of other entity types are not
 * read or removed here. No method commits; the session and its transaction belong to the caller.
 */
package com.melsaro.itg.rm.staffing.dao;

import com.melsaro.itg.rm.staffing.impl.SkillImpl;
import com.melsaro.itg.rm.staffing.impl.SkillProficiencyImpl;
import com.melsaro.itg.rm.staffing.model.Skill;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Data access for the skills of resources: skill proficiencies (RSC_SKILL_PROFICIENCIES) of entity
 * type "RESOURCE", and the proficiency levels (lookups of type RSC_SKILL_PROFICIENCY).
 */
public class ResourceSkillProficiencyDAO {

    private final Session session;

    public ResourceSkillProficiencyDAO(Session session) {
        this.session = session;
    }

    public void addSkillToResource(Long resourceId, Long skillId, Integer proficiencyLevel) {
        // session.get returns null for an unknown id, and that value is passed to the
        // SkillProficiencyImpl constructor as it is. A null proficiencyLevel makes intValue throw
        // a NullPointerException.
        Skill skill = (Skill) session.get(SkillImpl.class, skillId);
        session.save(new SkillProficiencyImpl(skill, proficiencyLevel.intValue(), resourceId));
    }

    /**
     * Adds the skills, each at the proficiency level of the same index.
     */
    public void addSkillsToResource(Long resourceId, List skillIds, List proficiencyLevels) {
        // Walks the lists by index, so proficiencyLevels needs at least as many entries as
        // skillIds. Extra levels are ignored, and too few levels cause an
        // IndexOutOfBoundsException. Example: skills [5, 9] with levels [2, 3] adds skill 5 at
        // level 2 and skill 9 at level 3.
        for (int i = 0; i < skillIds.size(); i++) {
            addSkillToResource(resourceId, (Long) skillIds.get(i), (Integer) proficiencyLevels.get(i));
        }
    }

    public boolean exists(Long resourceId, Long skillId) {
        // True when at least one RESOURCE row links this resource to this skill.
        return !proficiencies(resourceId, skillId).isEmpty();
    }

    /**
     * @return the skill proficiencies of the resource
     */
    public List getSkillProficiencyByParentId(Long resourceId) {
        return session.createQuery("from SkillProficiencyImpl sp where sp.entityType = 'RESOURCE' and sp.resourceId = :resource order by sp.id")
                .setLong("resource", resourceId.longValue()).list();
    }

    public boolean isSkillProficiencyLevelCodeExist(Integer levelCode) {
        // The level is turned into its decimal text before binding, so level 3 matches a
        // LOOKUP_CODE of "3". The count is read as a Number and must be above zero.
        return ((Number) session.createSQLQuery("SELECT COUNT(*) FROM KNTA_LOOKUPS WHERE LOOKUP_TYPE = 'RSC_SKILL_PROFICIENCY' AND LOOKUP_CODE = ?")
                .setString(0, String.valueOf(levelCode)).uniqueResult()).intValue() > 0;
    }

    public void removeAllSkillsFromResourceByResourceId(Long resourceId) {
        // Loads every proficiency row of the resource and deletes each one; a resource with no
        // rows is left unchanged.
        delete(getSkillProficiencyByParentId(resourceId));
    }

    public void removeSkillFromResource(Long resourceId, Long skillId) {
        delete(proficiencies(resourceId, skillId));
    }

    private List proficiencies(Long resourceId, Long skillId) {
        return session.createQuery("from SkillProficiencyImpl sp where sp.entityType = 'RESOURCE' and sp.resourceId = :resource and sp.skill.id = :skill")
                .setLong("resource", resourceId.longValue()).setLong("skill", skillId.longValue()).list();
    }

    /**
     * Deletes the entities one at a time in list order; an empty list does nothing.
     */
    private void delete(List proficiencies) {
        for (Iterator it = proficiencies.iterator(); it.hasNext();) {
            session.delete(it.next());
        }
    }
}
