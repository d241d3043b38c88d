/*
 * Immutable bundle for one resource assignment notification. ResAssignNotificationRule reads the
 * assignment to find its staffing profile and the assigned resource's user, then passes the name,
 * previous status and context to the persister unchanged.
 */
package com.melsaro.itg.rm.notification;

import com.melsaro.itg.rm.staffing.model.ResourceAssignment;

/**
 * What a resource assignment notification is about.
 */
public class ResAssignNotificationParameters {

    private final ResourceAssignment assignment;
    /**
     * Status the assignment had before the change. It becomes the previous value recorded with the
     * notification.
     */
    private final Integer previousStatus;
    private final String notificationName;
    private final String context;

    public ResAssignNotificationParameters(ResourceAssignment assignment, Integer previousStatus, String notificationName, String context) {
        this.assignment = assignment;
        this.previousStatus = previousStatus;
        this.notificationName = notificationName;
        this.context = context;
    }

    public ResourceAssignment getAssignment() {
        return assignment;
    }

    public Integer getPreviousStatus() {
        return previousStatus;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getContext() {
        return context;
    }
}
