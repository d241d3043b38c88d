/*
 * Turns each SkillBean into a new SkillImpl with its name, description, category and enabled flag,
 * persists it through SkillDAO and returns the new ids in bean order.
 */
package com.melsaro.itg.rm.persister;

import com.melsaro.itg.core.service.vo.SkillBean;
import com.melsaro.itg.rm.staffing.dao.SkillDAO;
import com.melsaro.itg.rm.staffing.impl.SkillImpl;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Writes skill beans ({@link SkillBean}).
 */
public class SkillBeanPersister {

    private final Session session;

    public SkillBeanPersister(Session session) {
        this.session = session;
    }

    /**
     * @return the ids of the new skills, made from the beans
     */
    public List createSkills(List skills) {
        SkillDAO dao = new SkillDAO(session);
        List ids = new ArrayList();
        for (Iterator it = skills.iterator(); it.hasNext();) {
            SkillBean bean = (SkillBean) it.next();
            SkillImpl skill = new SkillImpl(bean.getName(), bean.getDescription(), bean.getCategory(), bean.isEnabled());
            dao.persist(skill);
            // The id is read after persist, so the list lines up with the input beans by position;
            // an empty input gives an empty list.
            ids.add(skill.getId());
        }
        return ids;
    }
}
