package com.melsaro.itg.rm.rsc.dao;

import com.melsaro.itg.rm.rsc.model.ResourcePool;
import java.util.List;
import org.hibernate.Session;

/**
 * Data access for resource pools (RSC_RESOURCE_POOLS).
 */
public class ResourcePoolDAO {

    private final Session session;

    public ResourcePoolDAO(Session session) {
        this.session = session;
    }

    /**
     * @return the resource pool, or null
     */
    public ResourcePool getResourcePoolById(Long id) {
        return (ResourcePool) session.get(ResourcePool.class, id);
    }

    public List getResourcePoolsByName(String name) {
        // Names need not be unique: every pool with the name is returned, ordered by id.
        return session.createQuery("from ResourcePool rp where rp.name = :name order by rp.id").setString("name", name).list();
    }

    /**
     * @return the number of resources that take part in the pool
     */
    public Integer getNumOfResourcePoolCapacity(Long resourcePoolId) {
        // distinct counts a resource with several participations once, whatever their dates; no
        // participations give 0.
        Number count = (Number) session.createQuery("select count(distinct p.resource.id) from ResourceParticipation p where p.resourcePool.id = :pool")
                .setLong("pool", resourcePoolId.longValue()).uniqueResult();
        return Integer.valueOf(count.intValue());
    }
}
