package com.melsaro.itg.rm.staffing.dao;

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
        List list = getSession().createQuery("from SkillImpl s where s.name = :name").setString("name", name).list();
        return list.isEmpty() ? null : (Skill) list.get(0);
    }

    public Skill getSkillByExternalId(String externalId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: the skill with the given external id");
    }

    public boolean isInUse(Skill skill) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: whether resources, positions or tasks require the skill");
    }

    public List<Long> getAllChildrenIdsById(Long parentId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: the ids of the skills below the given one");
    }

    public void persist(Skill skill) {
        getSession().saveOrUpdate(skill);
    }

    public void delete(Skill skill) {
        getSession().delete(skill);
    }
}
