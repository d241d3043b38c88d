/*
 * Carries, for one position whose allocation failed to save, the ids and names needed to show it,
 * plus two strings naming the kind of collision and error. It performs no checks, so any field may
 * stay null.
 */
package com.melsaro.itg.rm.service.vo;

/**
 * A position whose allocation could not be saved, and why.
 */
public class AllocationManagementCollisionBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long positionId;
    /**
     * Separate from positionId, so a collision can name one assignment of the position.
     */
    private Long assignmentId;
    private String positionName;
    private String staffProfileName;
    /**
     * Both types are free strings. Their values come from whoever fills the bean, and none are
     * defined here.
     */
    private String collisionType;
    private String errorType;

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getStaffProfileName() {
        return staffProfileName;
    }

    public void setStaffProfileName(String staffProfileName) {
        this.staffProfileName = staffProfileName;
    }

    public String getCollisionType() {
        return collisionType;
    }

    public void setCollisionType(String collisionType) {
        this.collisionType = collisionType;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public Long getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Long assignmentId) {
        this.assignmentId = assignmentId;
    }
}
