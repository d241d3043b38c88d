package com.melsaro.itg.pm.dao;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.pmo.ProjectTypeImpl;

/**
 * Data access for project types (PM_PROJECT_TYPES).
 */
public class ProjectTypeDAO extends BaseDAO {

    public ProjectTypeDAO(Session session) {
        super(session);
    }

    /**
     * @return the project type, or null
     */
    public ProjectType getById(Long id) {
        return (ProjectType) getSession().get(ProjectTypeImpl.class, id);
    }

    public void persist(ProjectType type) {
        // The type is inserted when new and updated otherwise.
        getSession().saveOrUpdate(type);
    }

    /**
     * @return the project types (not projects' copies) that use the work-plan template
     */
    public List getTypeByTemplateId(Long templateId) {
        // A type with a sourceId set is a project's copy, and those are left out.
        return getSession().createQuery("from ProjectTypeImpl pt where pt.workPlanTemplate.id = :id and pt.sourceId is null")
                .setLong("id", templateId.longValue()).list();
    }

    /**
     * @return the project types (and projects' copies) whose resource pool is the given one
     */
    public List getProjectTypesByPoolId(Long resourcePoolId) {
        // This includes projects' copies, in id order.
        return getSession().createQuery("from ProjectTypeImpl pt where pt.resourcePool.id = :id order by pt.id")
                .setLong("id", resourcePoolId.longValue()).list();
    }
}
