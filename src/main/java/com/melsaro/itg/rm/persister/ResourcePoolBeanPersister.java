package com.melsaro.itg.rm.persister;

import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.rm.rsc.exceptions.CyclicException;
import java.util.List;
import org.hibernate.Session;

/**
 * Writes resource pool beans.
 */
public class ResourcePoolBeanPersister {

    private final Session session;

    public ResourcePoolBeanPersister(Session session) {
        this.session = session;
    }

    public List createResourcePools(List resourcePools) throws CyclicException {
        throw new UnsupportedOperationException("NOT WRITTEN YET: create resource pools");
    }

    public void writeResourcePools(List resourcePools, int includeOptions) throws CyclicException, ObjectNotFoundException {
        throw new UnsupportedOperationException("NOT WRITTEN YET: write resource pools");
    }

    public void enableResourcePools(List<Long> resourcePoolIds, boolean enabled) throws CyclicException, ObjectNotFoundException {
        throw new UnsupportedOperationException("NOT WRITTEN YET: enable resource pools");
    }
}
