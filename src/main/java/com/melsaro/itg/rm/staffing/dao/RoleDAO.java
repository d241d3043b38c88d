/*
 * Looks up, creates and saves roles through the session held by BaseDAO.
 */
package com.melsaro.itg.rm.staffing.dao;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.rm.staffing.impl.RoleImpl;
import com.melsaro.itg.rm.staffing.model.Role;

/**
 * Data access for roles (RSC_ROLES).
 */
public class RoleDAO extends BaseDAO {

    public RoleDAO(Session session) {
        super(session);
    }

    public Role getRoleById(Long id) {
        return (Role) getSession().get(RoleImpl.class, id);
    }

    public List<Role> getRolesByName(String name) {
        // Matches the name exactly and may return several roles or an empty list.
        return getSession().createQuery("from RoleImpl r where r.name = :name").setString("name", name).list();
    }

    /**
     * @return a new, saved role
     */
    public Role create(String name, String description, Boolean enabled) {
        // The new role goes straight to persist, so the returned role is already attached to the
        // session; no flush happens here.
        RoleImpl role = new RoleImpl(name, description, enabled);
        persist(role);
        return role;
    }

    public void persist(Role role) {
        getSession().saveOrUpdate(role);
    }
}
