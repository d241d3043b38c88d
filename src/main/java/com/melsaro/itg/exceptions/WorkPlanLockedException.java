package com.melsaro.itg.exceptions;

/**
 * The work plan is locked by another operation (e.g. scheduling) of another session.
 */
public class WorkPlanLockedException extends RuntimeException {

    /**
     * This is unchecked, unlike ITGException, so it passes through methods with no throws clause.
     */
    private static final long serialVersionUID = 1L;

    private final String lockReason;
    private final String workPlanName;

    public WorkPlanLockedException(String lockReason, String workPlanName) {
        // For example, reason "scheduling" and name "Plan A" give "work plan Plan A is locked:
        // scheduling".
        super("work plan " + workPlanName + " is locked: " + lockReason);
        this.lockReason = lockReason;
        this.workPlanName = workPlanName;
    }

    /**
     * @return the reason of the lock (e.g. "scheduling")
     */
    public String getReason() {
        return lockReason;
    }

    /**
     * @return the name of the locked work plan (its root task's)
     */
    public String getName() {
        return workPlanName;
    }
}
