/*
 * Groups what one save from the allocation screen needs: two raw maps, a period type code, an
 * effort type code, and a start and end date for the window. The maps are raw, so their key and
 * value types are not checked here. Getters and setters pass the map and Date objects by
 * reference, so a change made through either side shows in the bean.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The allocations of positions to save from the resource allocation screen.
 */
public class ResourceAllocationManagementBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Map positionMap;
    private Map positionToResourceAssignmentMap;
    /**
     * Period and effort types are plain int codes that this bean never checks; an unset one reads
     * 0.
     */
    private int periodType;
    private int effortType;
    private Date windowStartDate;
    private Date windowEndDate;

    public Map getPositionMap() {
        return positionMap;
    }

    public void setPositionMap(Map positionMap) {
        this.positionMap = positionMap;
    }

    public Map getPositionToResourceAssignmentMap() {
        return positionToResourceAssignmentMap;
    }

    public void setPositionToResourceAssignmentMap(Map positionToResourceAssignmentMap) {
        this.positionToResourceAssignmentMap = positionToResourceAssignmentMap;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public int getEffortType() {
        return effortType;
    }

    public void setEffortType(int effortType) {
        this.effortType = effortType;
    }

    public Date getWindowStartDate() {
        return windowStartDate;
    }

    public void setWindowStartDate(Date windowStartDate) {
        this.windowStartDate = windowStartDate;
    }

    public Date getWindowEndDate() {
        return windowEndDate;
    }

    public void setWindowEndDate(Date windowEndDate) {
        this.windowEndDate = windowEndDate;
    }
}
