package com.melsaro.itg.pm.service.vo;

/**
 * Load and capacity of a resource in a span: its hours of work in the work plan and its working hours.
 */
public class ResourceUsageBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long resourceId;
    private String resourceName;
    /**
     * Load and capacity are primitives, so an unset value reads as 0.0 and cannot be told apart
     * from a real zero. Dividing load by a zero capacity gives Infinity or NaN, not an exception.
     */
    private double load;
    private double capacity;

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public double getLoad() {
        return load;
    }

    public void setLoad(double load) {
        this.load = load;
    }

    public double getCapacity() {
        return capacity;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }


}
