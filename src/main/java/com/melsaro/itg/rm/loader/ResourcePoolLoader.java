package com.melsaro.itg.rm.loader;

import com.melsaro.itg.rm.service.vo.ResourcePoolSearchFilter;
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

    public List readResourcePools(List resourcePoolIds, int includeOptions) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: read resource pools");
    }

    public List searchResourcePools(ResourcePoolSearchFilter filter) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: search resource pools");
    }
}
