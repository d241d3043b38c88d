/*
 * Holds two double arrays, allocations and capacities, in which each index stands for one period.
 * The bean does not compare their lengths, and both arrays are stored and returned by reference.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The totals of a resource pool per period.
 */
public class ResourcePoolUtilizationBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private double[] allocations;
    private double[] capacities;

    public double[] getAllocations() {
        return allocations;
    }

    public void setAllocations(double[] allocations) {
        this.allocations = allocations;
    }

    public double[] getCapacities() {
        return capacities;
    }

    public void setCapacities(double[] capacities) {
        this.capacities = capacities;
    }
}
