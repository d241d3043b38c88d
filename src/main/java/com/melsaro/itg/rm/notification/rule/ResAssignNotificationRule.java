package com.melsaro.itg.rm.notification.rule;

import com.melsaro.itg.rm.notification.ResAssignNotificationParameters;
import java.util.List;
import org.hibernate.Session;

/**
 * Sends the notifications of changed resource assignments.
 */
public class ResAssignNotificationRule {

    private final Session session;

    public ResAssignNotificationRule(Session session) {
        this.session = session;
    }

    public void applyRule(List<ResAssignNotificationParameters> parameters) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: send resource assignment notifications");
    }
}
