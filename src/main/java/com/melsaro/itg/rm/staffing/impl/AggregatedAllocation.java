package com.melsaro.itg.rm.staffing.impl;

/**
 * The allocation of an assignment summed over one period (by the period's offset in the staffing profile).
 */
public class AggregatedAllocation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long assignmentId;
    /**
     * The offset is the index among the periods intersecting the requested range. The same period
     * can have different offsets for different ranges.
     */
    private int periodOffset;
    /**
     * These are the hours of the assignment summed over the days of that period.
     */
    private double allocationValue;

    public Long getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Long assignmentId) {
        this.assignmentId = assignmentId;
    }

    public int getPeriodOffset() {
        return periodOffset;
    }

    public void setPeriodOffset(int periodOffset) {
        this.periodOffset = periodOffset;
    }

    public double getAllocationValue() {
        return allocationValue;
    }

    public void setAllocationValue(double allocationValue) {
        this.allocationValue = allocationValue;
    }
}
