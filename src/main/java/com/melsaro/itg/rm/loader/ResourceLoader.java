package com.melsaro.itg.rm.loader;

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

    public List readResources(List resourceIds, int includeOptions) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: read resources");
    }
}
