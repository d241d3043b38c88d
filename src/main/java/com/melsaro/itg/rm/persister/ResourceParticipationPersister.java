package com.melsaro.itg.rm.persister;

import java.util.Iterator;
import org.hibernate.Session;

/**
 * Writes the participations of resources in resource pools.
 */
public class ResourceParticipationPersister {

    /**
     * A resource participates twice in a resource pool.
     */
    public static class DuplicateResourcePoolException extends Exception {

        private static final long serialVersionUID = 1L;
    }

    /**
     * Two participations of a resource start on the same date.
     */
    public static class DuplicateStartDateException extends Exception {

        private static final long serialVersionUID = 1L;
    }

    /**
     * A participation percentage is not between 0 and 100.
     */
    public static class PercentageOutOfBoundsException extends Exception {

        private static final long serialVersionUID = 1L;
    }

    /**
     * A resource is not available for a participation.
     */
    public static class ResourceUnavailableException extends Exception {

        private static final long serialVersionUID = 1L;
    }

    private final Session session;

    public ResourceParticipationPersister(Session session) {
        this.session = session;
    }

    public void writeResourceParticipation(Iterator participations) throws DuplicateResourcePoolException, DuplicateStartDateException, PercentageOutOfBoundsException, ResourceUnavailableException {
        throw new UnsupportedOperationException("NOT WRITTEN YET: write resource participations");
    }
}
