/*
 * Immutable bundle for one resource request notification. ResReqNotificationRule.applyRule(List)
 * unpacks each instance into one call of the four-argument applyRule, so every position in the
 * list gets the same name, previous value and context.
 */
package com.melsaro.itg.rm.notification;

import java.util.List;

/**
 * What a resource request notification is about.
 */
public class ResReqNotificationParameters {

    /**
     * Positions the notification is about. The rule casts each element to PositionImpl.
     */
    private final List positions;
    private final Object previousValue;
    private final String notificationName;
    private final String context;

    public ResReqNotificationParameters(List positions, Object previousValue, String notificationName, String context) {
        this.positions = positions;
        this.previousValue = previousValue;
        this.notificationName = notificationName;
        this.context = context;
    }

    public List getPositions() {
        return positions;
    }

    public Object getPreviousValue() {
        return previousValue;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getContext() {
        return context;
    }
}
