package com.melsaro.itg.rm.loader;

import java.util.ArrayList;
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

    /**
     * @return the participations ({@link com.melsaro.itg.rm.rsc.model.ResourceParticipation}) of the
     *         resources, by resource and start date
     */
    public List loadResourceParticipation(Iterator resourceIds) {
        // The iterator is drained into a list because setParameterList takes a collection; the
        // caller's iterator is used up.
        List ids = new ArrayList();
        while (resourceIds.hasNext()) {
            ids.add(resourceIds.next());
        }
        // No ids means no query, since an IN with an empty list is not valid SQL.
        if (ids.isEmpty()) {
            return new ArrayList();
        }
        return session.createQuery("from ResourceParticipation p where p.resource.id in (:ids) order by p.resource.id, p.startDate")
                .setParameterList("ids", ids).list();
    }
}
