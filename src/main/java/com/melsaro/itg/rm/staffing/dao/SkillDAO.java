/*
 * Finds, saves and deletes skills through the session held by BaseDAO, and walks the skill tree by
 * parent id. Lookups by name and by external id return the first match or null. isInUse counts the
 * proficiency rows that name the skill. getAllChildrenIdsById gathers every descendant, one level
 * at a time.
 */
package com.melsaro.itg.rm.staffing.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.rm.staffing.impl.SkillImpl;
import com.melsaro.itg.rm.staffing.model.Skill;

/**
 * Data access for skills (RSC_SKILLS).
 */
public class SkillDAO extends BaseDAO {

    public SkillDAO(Session session) {
        super(session);
    }

    public Skill getSkillById(Long id) {
        return (Skill) getSession().get(SkillImpl.class, id);
    }

    public Skill getSkillByName(String name) {
        // The query has no order by clause, so when several skills share a name, the database
        // decides which one comes first.
        List list = getSession().createQuery("from SkillImpl s where s.name = :name").setString("name", name).list();
        return list.isEmpty() ? null : (Skill) list.get(0);
    }

    /**
     * @return the skill with the given external id, or null
     */
    public Skill getSkillByExternalId(String externalId) {
        List list = getSession().createQuery("from SkillImpl s where s.externalId = :id").setString("id", externalId).list();
        return list.isEmpty() ? null : (Skill) list.get(0);
    }

    /**
     * @return whether tasks or resources require the skill
     */
    public boolean isInUse(Skill skill) {
        // Any proficiency row that names the skill counts, whatever its entity type; skill.getId()
        // must not be null.
        return ((Number) getSession().createQuery("select count(*) from SkillProficiencyImpl sp where sp.skill.id = :id")
                .setLong("id", skill.getId().longValue()).uniqueResult()).longValue() > 0;
    }

    /**
     * @return the ids of the skills below the given one (its children, their children, ...)
     */
    public List<Long> getAllChildrenIdsById(Long parentId) {
        List<Long> ids = new ArrayList<Long>();
        List<Long> parents = new ArrayList<Long>();
        parents.add(parentId);
        // Breadth-first: each pass fetches the children of the whole current level with one IN
        // query and makes them the next level, and the loop stops when a level has no children.
        // The starting id itself is not returned. Example: parent 1 has children 2 and 3, and 3
        // has child 4; the passes give [2, 3] and then [4], and the method returns [2, 3, 4].
        while (!parents.isEmpty()) {
            List<Long> children = new ArrayList<Long>();
            for (Iterator it = getSession().createSQLQuery("SELECT SKILL_ID FROM RSC_SKILLS WHERE PARENT_SKILL_ID IN (:ids)")
                    .setParameterList("ids", parents).list().iterator(); it.hasNext();) {
                // The SQL query returns database numeric types, so each value is read as a Number
                // and converted to a Long.
                children.add(Long.valueOf(((Number) it.next()).longValue()));
            }
            ids.addAll(children);
            parents = children;
        }
        return ids;
    }

    public void persist(Skill skill) {
        getSession().saveOrUpdate(skill);
    }

    public void delete(Skill skill) {
        getSession().delete(skill);
    }
}
