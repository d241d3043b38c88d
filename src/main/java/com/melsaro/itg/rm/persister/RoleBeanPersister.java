package com.melsaro.itg.rm.persister;

import java.util.List;
import org.hibernate.Session;

/**
 * Writes role beans.
 */
public class RoleBeanPersister {

    private final Session session;

    public RoleBeanPersister(Session session) {
        this.session = session;
    }

    public List createRoles(List roles) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: create roles");
    }
}
