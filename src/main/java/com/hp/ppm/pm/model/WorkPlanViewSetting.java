/*
 * JAXB root element, serialized by field, of a single string key and its string value; both start
 * null and are not checked or normalized here.
 */
package com.hp.ppm.pm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One key and value of a user's work plan view settings.
 */
@XmlRootElement(name = "workPlanViewSetting", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "WorkPlanViewSetting", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkPlanViewSetting {

    /**
     * Each instance holds just one pair, so several settings are several objects.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
