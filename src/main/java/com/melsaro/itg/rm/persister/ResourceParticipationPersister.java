package com.melsaro.itg.rm.persister;

import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.rm.rsc.exceptions.InvalidEndDateException;
import com.melsaro.itg.rm.rsc.impl.ResourceImpl;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.rsc.model.ResourceParticipation;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Session;

/**
 * Writes the participations of resources in resource pools: the participations given for a resource
 * replace the ones it had.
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

    /**
     * @param participations {@link ResourceParticipation}s (their resource and pool by id)
     * @throws PercentageOutOfBoundsException when a percentage is not between 0 and 100
     * @throws InvalidEndDateException when a participation ends before it starts
     * @throws ObjectNotFoundException when a resource or pool does not exist
     * @throws ResourceUnavailableException when a resource is disabled
     * @throws DuplicateStartDateException when two participations of a resource in a pool start on
     *         the same date
     * @throws DuplicateResourcePoolException when two participations of a resource in a pool overlap
     */
    public void writeResourceParticipation(Iterator participations) throws DuplicateResourcePoolException, DuplicateStartDateException,
            PercentageOutOfBoundsException, ResourceUnavailableException, InvalidEndDateException, ObjectNotFoundException {
        // LinkedHashMap keeps resources in first-seen order, so they are written, and errors
        // raised, in input order.
        Map byResource = new LinkedHashMap();
        while (participations.hasNext()) {
            ResourceParticipation p = (ResourceParticipation) participations.next();
            // Both bounds are allowed: 0 and 100 pass, -1 and 101 throw.
            if (p.getPercentage() < 0 || p.getPercentage() > 100) {
                throw new PercentageOutOfBoundsException();
            }
            // An end equal to the start is allowed; no end date means the participation is
            // open-ended.
            if (p.getEndDate() != null && p.getEndDate().before(p.getStartDate())) {
                throw new InvalidEndDateException("the participation ends before it starts");
            }
            // Percentage and date errors are thrown while grouping, before anything is deleted.
            List list = (List) byResource.get(p.getResource().getId());
            if (list == null) {
                list = new ArrayList();
                byResource.put(p.getResource().getId(), list);
            }
            list.add(p);
        }
        // Checks on a later resource run after earlier resources were already rewritten in the
        // session; undoing those changes is left to the caller's transaction.
        for (Iterator it = byResource.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Long resourceId = (Long) entry.getKey();
            Resource resource = (Resource) session.get(ResourceImpl.class, resourceId);
            if (resource == null) {
                throw new ObjectNotFoundException(resourceId);
            }
            if (!resource.isEnabled()) {
                throw new ResourceUnavailableException();
            }
            List list = (List) entry.getValue();
            // Each pair of a resource's participations is compared once.
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    checkDuplicate((ResourceParticipation) list.get(i), (ResourceParticipation) list.get(j));
                }
            }
            // A resource is touched only if the input has a participation for it, so this cannot
            // clear all of a resource's participations. Resources absent from the input keep
            // theirs.
            for (Iterator old = session.createQuery("from ResourceParticipation p where p.resource.id = :id")
                    .setLong("id", resourceId.longValue()).list().iterator(); old.hasNext();) {
                session.delete(old.next());
            }
            for (Iterator ps = list.iterator(); ps.hasNext();) {
                ResourceParticipation p = (ResourceParticipation) ps.next();
                // A missing pool throws after the resource's old participations were deleted in
                // the session.
                ResourcePool pool = (ResourcePool) session.get(ResourcePool.class, p.getResourcePool().getId());
                if (pool == null) {
                    throw new ObjectNotFoundException(p.getResourcePool().getId());
                }
                // New objects are saved; the given participations serve only as values and are not
                // persisted.
                session.save(new ResourceParticipation(resource, pool, p.getStartDate(), p.getEndDate(), p.getPercentage()));
            }
        }
    }

    private static void checkDuplicate(ResourceParticipation a, ResourceParticipation b) throws DuplicateStartDateException,
            DuplicateResourcePoolException {
        // Only participations in the same pool are compared; different pools may overlap freely.
        if (!a.getResourcePool().getId().equals(b.getResourcePool().getId())) {
            return;
        }
        // Checked before overlap, so an equal start reports this exception although it also
        // overlaps.
        if (a.getStartDate().equals(b.getStartDate())) {
            throw new DuplicateStartDateException();
        }
        // Closed ranges, where a null end counts as open-ended: day 1 to day 10 and a start on day
        // 10 overlap, while a start on day 11 does not.
        if ((b.getEndDate() == null || !a.getStartDate().after(b.getEndDate()))
                && (a.getEndDate() == null || !b.getStartDate().after(a.getEndDate()))) {
            throw new DuplicateResourcePoolException();
        }
    }
}
