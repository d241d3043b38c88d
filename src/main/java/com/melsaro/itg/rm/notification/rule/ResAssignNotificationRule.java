package com.melsaro.itg.rm.notification.rule;

import com.melsaro.itg.rm.notification.ResAssignNotificationParameters;
import com.melsaro.itg.rm.notification.server.RMNotificationPersister;
import com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl;
import java.util.List;
import org.hibernate.Session;

/**
 * Sends the notifications of changed resource assignments to the assigned resources' users, unless
 * resource management or the assignment's staffing profile has notifications disabled. The session
 * is flushed first, so that new assignments have their ids.
 */
public class ResAssignNotificationRule {

    private final Session session;

    public ResAssignNotificationRule(Session session) {
        this.session = session;
    }

    public void applyRule(List<ResAssignNotificationParameters> parameters) {
        RMNotificationPersister persister = new RMNotificationPersister(session);
        // With resource management notifications off, the whole batch is skipped and the session
        // is not flushed.
        if (!persister.isEnabled(RMNotificationPersister.RM_SETUP, 0L)) {
            return;
        }
        // Must come before the loop: the notification rows are written by SQL with
        // assignment.getId(), which a new assignment only has after the flush.
        session.flush();
        for (ResAssignNotificationParameters p : parameters) {
            ResourceAssignmentImpl assignment = (ResourceAssignmentImpl) p.getAssignment();
            Long spId = assignment.getPosition().getStaffingProfile().getId();
            // The staffing profile setting is read once per parameter, so assignments of one
            // profile query it again each time.
            if (persister.isEnabled(RMNotificationPersister.SP_SETUP, spId.longValue())) {
                persister.addNotification(p.getNotificationName(), "RESOURCE_ASSIGNMENT", assignment.getId(),
                        assignment.getResource().getUser(), p.getPreviousStatus(), p.getContext());
            }
        }
    }
}
