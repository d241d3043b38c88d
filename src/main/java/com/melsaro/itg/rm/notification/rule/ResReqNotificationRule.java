package com.melsaro.itg.rm.notification.rule;

import com.melsaro.itg.rm.notification.ResReqNotificationParameters;
import java.util.List;
import org.hibernate.Session;

/**
 * Sends the notifications of forwarded and rejected resource requests.
 */
public class ResReqNotificationRule implements RMNotificationRule {

    private final Session session;

    public ResReqNotificationRule(Session session) {
        this.session = session;
    }

    public void applyRule(List entities, Object previousValue, String notificationName, String context) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: send resource request notifications");
    }

    public void applyRule(List<ResReqNotificationParameters> parameters) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: send resource request notifications");
    }
}
