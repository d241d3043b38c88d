/*
 * Turns each RoleBean into a new RoleImpl, persists it through RoleDAO and returns the new ids in
 * the order of the beans; an empty list gives an empty list.
 */
package com.melsaro.itg.rm.persister;

import com.melsaro.itg.core.service.vo.RoleBean;
import com.melsaro.itg.rm.staffing.dao.RoleDAO;
import com.melsaro.itg.rm.staffing.impl.RoleImpl;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Writes role beans ({@link RoleBean}).
 */
public class RoleBeanPersister {

    private final Session session;

    public RoleBeanPersister(Session session) {
        this.session = session;
    }

    /**
     * @return the ids of the new roles, made from the beans
     */
    public List createRoles(List roles) {
        RoleDAO dao = new RoleDAO(session);
        List ids = new ArrayList();
        for (Iterator it = roles.iterator(); it.hasNext();) {
            RoleBean bean = (RoleBean) it.next();
            // A bean without an enabled value creates an enabled role, and one without a primary
            // value creates a non-primary role.
            RoleImpl role = new RoleImpl(bean.getName(), bean.getDescription(), bean.getEnabled() == null ? Boolean.TRUE : bean.getEnabled());
            role.setPrimary(bean.getPrimary() == null ? Boolean.FALSE : bean.getPrimary());
            dao.persist(role);
            ids.add(role.getId());
        }
        return ids;
    }
}
