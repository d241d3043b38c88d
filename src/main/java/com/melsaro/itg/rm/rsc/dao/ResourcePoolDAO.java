package com.melsaro.itg.rm.rsc.dao;

import com.melsaro.itg.rm.rsc.model.ResourcePool;
import java.util.List;
import org.hibernate.Session;

/**
 * Data access for resource pools.
 */
public class ResourcePoolDAO {

    private final Session session;

    public ResourcePoolDAO(Session session) {
        this.session = session;
    }

    public ResourcePool getResourcePoolById(Long id) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: resource pool by id");
    }

    public List getResourcePoolsByName(String name) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: resource pools by name");
    }

    public Integer getNumOfResourcePoolCapacity(Long resourcePoolId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: number of resources in a pool");
    }
}
