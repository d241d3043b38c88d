package com.melsaro.itg.rm.loader;

import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Reads the participations of resources in resource pools.
 */
public class ResourceParticipationLoader {

    private final Session session;

    public ResourceParticipationLoader(Session session) {
        this.session = session;
    }

    public List loadResourceParticipation(Iterator resourceIds) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: read resource participations");
    }
}
