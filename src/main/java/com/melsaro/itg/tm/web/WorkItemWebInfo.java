/*
 * Mutable serializable bean that carries one work item to the search result display: its id and
 * set, type, names, description, reason fields, a validity flag and an integration work item id.
 * Each property is a plain getter and setter pair with no checks, and every field is null until it
 * is set.
 */
package com.melsaro.itg.tm.web;

import java.io.Serializable;

/**
 * A work item as shown in the work-item search results of the time sheet screens.
 */
public class WorkItemWebInfo implements Serializable {

    /**
     * An explicit version id keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String setId;
    private String type;
    private String name;
    private String setName;
    private String description;
    private String reason;
    private String reasonCode;
    /**
     * A Boolean object, so null (not yet judged) stays distinct from false.
     */
    private Boolean isValid;
    private Long intWorkItemId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * The accessor is named getIsValid, so the bean property is exposed as "isValid".
     */
    public Boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public Long getIntWorkItemId() {
        return intWorkItemId;
    }

    public void setIntWorkItemId(Long intWorkItemId) {
        this.intWorkItemId = intWorkItemId;
    }
}
