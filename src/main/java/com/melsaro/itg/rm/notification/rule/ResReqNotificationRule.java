/*
 * Turns changes of resource requests into notification records through RMNotificationPersister. It
 * checks the resource management setting once per call, then the setting of each position's pool.
 * The overload taking parameter bundles only feeds each bundle to the four-argument method, so
 * both entry points apply the same checks. Unlike the assignment rule, it flushes nothing before
 * reading ids.
 */
package com.melsaro.itg.rm.notification.rule;

import com.melsaro.itg.core.security.impl.ACEImpl;
import com.melsaro.itg.rm.notification.ResReqNotificationParameters;
import com.melsaro.itg.rm.notification.server.RMNotificationPersister;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Sends the notifications of forwarded and rejected resource requests (positions): to the user who
 * requested the position and, for a forwarded request ("forwardResourceRequest"), to the managers
 * of the pool it was forwarded to; unless resource management or the position's pool has
 * notifications disabled.
 */
public class ResReqNotificationRule implements RMNotificationRule {

    private final Session session;

    public ResReqNotificationRule(Session session) {
        this.session = session;
    }

    public void applyRule(List entities, Object previousValue, String notificationName, String context) {
        RMNotificationPersister persister = new RMNotificationPersister(session);
        // When the resource management setting is off, no entity in the list is looked at.
        if (!persister.isEnabled(RMNotificationPersister.RM_SETUP, 0L)) {
            return;
        }
        for (Iterator it = entities.iterator(); it.hasNext();) {
            PositionImpl position = (PositionImpl) it.next();
            ResourcePool pool = position.getResourcePool();
            // A position without a pool skips this check and still notifies its requester, but
            // gets no manager notifications below.
            if (pool != null && !persister.isEnabled(RMNotificationPersister.RP_SETUP, pool.getId().longValue())) {
                continue;
            }
            if (position.getRequestedBy() != null) {
                persister.addNotification(notificationName, "POSITION", position.getId(), position.getRequestedBy(), previousValue, context);
            }
            // addNotification is called once for the requester and once more per ACE of the pool,
            // even when the same user appears in both.
            if ("forwardResourceRequest".equals(notificationName) && pool != null) {
                for (Iterator aces = pool.getACEs().iterator(); aces.hasNext();) {
                    persister.addNotification(notificationName, "POSITION", position.getId(), ((ACEImpl) aces.next()).getUser(), previousValue, context);
                }
            }
        }
    }

    public void applyRule(List<ResReqNotificationParameters> parameters) {
        for (ResReqNotificationParameters p : parameters) {
            applyRule(p.getPositions(), p.getPreviousValue(), p.getNotificationName(), p.getContext());
        }
    }
}
