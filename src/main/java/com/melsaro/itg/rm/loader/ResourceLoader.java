package com.melsaro.itg.rm.loader;

import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.model.RMService;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Reads resources as beans.
 */
public class ResourceLoader {

    private final Session session;

    public ResourceLoader(Session session) {
        this.session = session;
    }

    /**
     * @param includeOptions the parts to read besides the id: {@link RMService#RESOURCE} (whether it
     *        is enabled, its primary role, its Microsoft Project ids), {@link RMService#RESOURCE_USER}
     *        (the user's names)
     * @return the beans of the resources that exist, in the order of the ids
     */
    public List readResources(List resourceIds, int includeOptions) {
        // Pools of resources are read one id at a time through the DAO, with no single query for
        // all ids.
        ResourceDAO dao = new ResourceDAO(session);
        List beans = new ArrayList();
        for (Iterator it = resourceIds.iterator(); it.hasNext();) {
            // Each id must be a Long, or the cast throws ClassCastException.
            Resource resource = dao.getResourceById((Long) it.next());
            // Ids with no resource are skipped, so the result can be shorter than the ids and
            // positions need not match them.
            if (resource == null) {
                continue;
            }
            ResourceBean bean = new ResourceBean();
            bean.setId(resource.getId());
            // includeOptions is a bit mask; a part whose bit is clear leaves its bean fields
            // unset.
            if ((includeOptions & RMService.RESOURCE) != 0) {
                bean.setEnabled(Boolean.valueOf(resource.isEnabled()));
                // A resource without a primary role gets a null role id rather than failing.
                bean.setPrimaryRoleId(resource.getPrimaryRole() == null ? null : resource.getPrimaryRole().getId());
                bean.setMspUID(resource.getMspUID());
                bean.setMspEUID(resource.getMspEUID());
                bean.setMspCUID(resource.getMspCUID());
            }
            if ((includeOptions & RMService.RESOURCE_USER) != 0) {
                bean.setUserName(resource.getUser().getUsername());
                bean.setFullName(resource.getUser().getFullName());
                bean.setFirstName(resource.getUser().getFirstName());
                bean.setLastName(resource.getUser().getLastName());
            }
            beans.add(bean);
        }
        return beans;
    }
}
