package com.solbevex.service;

/**
 * A service (lookup code and meaning) that tasks of a work plan are assigned to.
 */
public class ServiceEntry {

    private String serviceId;

    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * @return true when no service is named (no id).
     */
    public boolean isEmpty() {
        // An empty id counts as no service, the same as null; the name is never consulted.
        return serviceId == null || serviceId.length() == 0;
    }
}
