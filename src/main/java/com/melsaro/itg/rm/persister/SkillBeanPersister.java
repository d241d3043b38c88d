package com.melsaro.itg.rm.persister;

import java.util.List;
import org.hibernate.Session;

/**
 * Writes skill beans.
 */
public class SkillBeanPersister {

    private final Session session;

    public SkillBeanPersister(Session session) {
        this.session = session;
    }

    public List createSkills(List skills) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: create skills");
    }
}
