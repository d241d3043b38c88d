package com.melsaro.itg.rm.persister;

import com.melsaro.itg.core.security.impl.ACEImpl;
import com.melsaro.itg.core.user.impl.UserImpl;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.rm.rsc.dao.ResourcePoolDAO;
import com.melsaro.itg.rm.rsc.exceptions.CyclicException;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.service.model.RMService;
import com.melsaro.itg.rm.service.vo.ResourcePoolBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Writes resource pool beans ({@link ResourcePoolBean}). The managers of a pool get an access
 * entry with all actions.
 */
public class ResourcePoolBeanPersister {

    private final Session session;

    public ResourcePoolBeanPersister(Session session) {
        this.session = session;
    }

    /**
     * @return the ids of the new pools, made from the beans (name, enabled, parent, managers)
     */
    public List createResourcePools(List resourcePools) throws CyclicException {
        ResourcePoolDAO dao = new ResourcePoolDAO(session);
        List ids = new ArrayList();
        for (Iterator it = resourcePools.iterator(); it.hasNext();) {
            ResourcePoolBean bean = (ResourcePoolBean) it.next();
            ResourcePool pool = new ResourcePool();
            pool.setName(bean.getName());
            pool.setEnabled(bean.isEnabled());
            // No cycle check is needed: a new pool has no children yet.
            pool.setParent(bean.getParentId() == null ? null : dao.getResourcePoolById(bean.getParentId()));
            setManagers(pool, bean.getManagerIds());
            session.save(pool);
            // The id is read after save, which assigns it.
            ids.add(pool.getId());
        }
        return ids;
    }

    /**
     * Writes the parts of the beans the options name: {@link RMService#RESOURCE_POOL} (name,
     * enabled), {@link RMService#RESOURCE_POOL_PARENT}, {@link RMService#RESOURCE_POOL_MANAGERS}.
     *
     * @throws CyclicException when a pool would be below itself
     * @throws ObjectNotFoundException when a pool or parent does not exist
     */
    public void writeResourcePools(List resourcePools, int includeOptions) throws CyclicException, ObjectNotFoundException {
        for (Iterator it = resourcePools.iterator(); it.hasNext();) {
            ResourcePoolBean bean = (ResourcePoolBean) it.next();
            // A missing pool throws, leaving earlier beans' changes in the session.
            ResourcePool pool = pool(bean.getId());
            if ((includeOptions & RMService.RESOURCE_POOL) != 0) {
                pool.setName(bean.getName());
                pool.setEnabled(bean.isEnabled());
            }
            if ((includeOptions & RMService.RESOURCE_POOL_PARENT) != 0) {
                ResourcePool parent = bean.getParentId() == null ? null : pool(bean.getParentId());
                // Walks up from the new parent; reaching the pool means it would be below itself.
                // Pool A is the parent of B; making B A's parent walks B, then A, and throws.
                // Naming the pool as its own parent is caught at the first step. The walk ends
                // only because the stored hierarchy has no cycle, which this check keeps.
                for (ResourcePool p = parent; p != null; p = p.getParent()) {
                    if (p.getId().equals(pool.getId())) {
                        throw new CyclicException("resource pool " + pool.getId() + " would be below itself");
                    }
                }
                pool.setParent(parent);
            }
            if ((includeOptions & RMService.RESOURCE_POOL_MANAGERS) != 0) {
                // Managers are replaced as a whole; an empty list removes all of them.
                pool.getACEs().clear();
                setManagers(pool, bean.getManagerIds());
                pool.setACEsDirty(true);
            }
        }
    }

    /**
     * @throws ObjectNotFoundException when a pool does not exist
     */
    public void enableResourcePools(List<Long> resourcePoolIds, boolean enabled) throws CyclicException, ObjectNotFoundException {
        // A missing id throws after the earlier pools were already changed in the session.
        for (Long id : resourcePoolIds) {
            pool(id).setEnabled(enabled);
        }
    }

    private ResourcePool pool(Long id) throws ObjectNotFoundException {
        ResourcePool pool = new ResourcePoolDAO(session).getResourcePoolById(id);
        if (pool == null) {
            throw new ObjectNotFoundException(id);
        }
        return pool;
    }

    private void setManagers(ResourcePool pool, List managerIds) {
        // Each manager id must be a Long; every manager gets ALL_ACTIONS.
        for (Iterator it = managerIds.iterator(); it.hasNext();) {
            pool.getACEs().add(new ACEImpl((User) session.get(UserImpl.class, (Long) it.next()), ACEImpl.ALL_ACTIONS));
        }
    }
}
