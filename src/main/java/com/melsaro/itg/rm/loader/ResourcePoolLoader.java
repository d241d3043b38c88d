package com.melsaro.itg.rm.loader;

import com.melsaro.itg.core.security.impl.ACEImpl;
import com.melsaro.itg.rm.rsc.dao.ResourcePoolDAO;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.service.model.RMService;
import com.melsaro.itg.rm.service.vo.ResourcePoolBean;
import com.melsaro.itg.rm.service.vo.ResourcePoolSearchFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Reads resource pools as beans.
 */
public class ResourcePoolLoader {

    private final Session session;

    public ResourcePoolLoader(Session session) {
        this.session = session;
    }

    /**
     * @param includeOptions the parts to read besides the id: {@link RMService#RESOURCE_POOL} (name,
     *        enabled), {@link RMService#RESOURCE_POOL_PARENT}, {@link RMService#RESOURCE_POOL_CHILDREN},
     *        {@link RMService#RESOURCE_POOL_MANAGERS}
     * @return the beans of the pools that exist, in the order of the ids
     */
    public List readResourcePools(List resourcePoolIds, int includeOptions) {
        ResourcePoolDAO dao = new ResourcePoolDAO(session);
        List beans = new ArrayList();
        for (Iterator it = resourcePoolIds.iterator(); it.hasNext();) {
            ResourcePool pool = dao.getResourcePoolById((Long) it.next());
            // Ids with no pool are skipped, so the result can be shorter than the ids.
            if (pool != null) {
                beans.add(toBean(pool, includeOptions));
            }
        }
        return beans;
    }

    /**
     * @return the pools (as beans with name and enabled) whose name holds the filter's name (any
     *         case; no name: all pools)
     */
    public List searchResourcePools(ResourcePoolSearchFilter filter) {
        // With no name the pattern is "%%", which matches every non-null name; "dev" becomes
        // "%DEV%" and finds "Dev Team".
        String name = filter.getName() == null ? "" : filter.getName();
        List pools = session.createQuery("from ResourcePool rp where upper(rp.name) like :name order by rp.name, rp.id")
                .setString("name", "%" + name.toUpperCase() + "%").list();
        List beans = new ArrayList();
        for (Iterator it = pools.iterator(); it.hasNext();) {
            // Search results carry only id, name and enabled, whatever the pools' parents,
            // children or managers.
            beans.add(toBean((ResourcePool) it.next(), RMService.RESOURCE_POOL));
        }
        return beans;
    }

    /**
     * Each option bit adds its part; with none set the bean holds only the id.
     */
    private ResourcePoolBean toBean(ResourcePool pool, int includeOptions) {
        ResourcePoolBean bean = new ResourcePoolBean();
        bean.setId(pool.getId());
        if ((includeOptions & RMService.RESOURCE_POOL) != 0) {
            bean.setName(pool.getName());
            bean.setEnabled(pool.isEnabled());
        }
        // A pool without a parent leaves parentId unset even when the option asks for it.
        if ((includeOptions & RMService.RESOURCE_POOL_PARENT) != 0 && pool.getParent() != null) {
            bean.setParentId(pool.getParent().getId());
        }
        if ((includeOptions & RMService.RESOURCE_POOL_CHILDREN) != 0) {
            // Only direct children are read, by one query per pool, ordered by id.
            bean.setChildIds(session.createQuery("select rp.id from ResourcePool rp where rp.parent.id = :id order by rp.id")
                    .setLong("id", pool.getId().longValue()).list());
        }
        if ((includeOptions & RMService.RESOURCE_POOL_MANAGERS) != 0) {
            // Manager ids are the users of the pool's ACEs, added to the bean's own list in the
            // collection's order.
            for (Iterator it = pool.getACEs().iterator(); it.hasNext();) {
                bean.getManagerIds().add(((ACEImpl) it.next()).getUser().getId());
            }
        }
        return bean;
    }
}
