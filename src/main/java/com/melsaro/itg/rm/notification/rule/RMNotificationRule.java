package com.melsaro.itg.rm.notification.rule;

import java.util.List;

/**
 * A rule that sends resource management notifications.
 */
public interface RMNotificationRule {

    /**
     * One call may queue several notifications for an entity, or none.
     */
    void applyRule(List entities, Object previousValue, String notificationName, String context);
}
