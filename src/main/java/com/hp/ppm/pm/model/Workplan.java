/*
 * JAXB root element, serialized by field, holding a work plan's ID and name for REST answers.
 */
package com.hp.ppm.pm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The work plan information returned by the REST API.
 */
@XmlRootElement(name = "workplan", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "Workplan", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class Workplan {

    /**
     * The ID is a boxed Long, so an unset ID stays null rather than 0; nothing here ties it to the
     * name.
     */
    private Long workPlanId;
    private String workPlanName;

    public Long getWorkPlanId() {
        return workPlanId;
    }

    public void setWorkPlanId(Long workPlanId) {
        this.workPlanId = workPlanId;
    }

    public String getWorkPlanName() {
        return workPlanName;
    }

    public void setWorkPlanName(String workPlanName) {
        this.workPlanName = workPlanName;
    }
}
