package com.melsaro.itg.rm.staffing;

import java.io.Serializable;
import java.util.Date;

/**
 * A staffing profile whose period sums must be recomputed because of a change of another
 * entity (table RSC_PENDING_SP_PERIOD_SUMS): the changed entity by entity id and primary key,
 * the kind of change, and the staffing profile.
 */
public class PendingStaffProfPeriodSum implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer sourceEntityId;
    private Long sourcePrimaryKey;
    private Integer changeTypeId;
    private Long staffingProfileId;
    /**
     * The date is stamped when the object is constructed, not when it is saved.
     */
    private Date creationDate = new Date();

    /**
     * This constructor is for the persistence layer. There is no id setter, so only that layer
     * fills the id.
     */
    protected PendingStaffProfPeriodSum() {
    }

    public PendingStaffProfPeriodSum(Integer sourceEntityId, Long sourcePrimaryKey, Integer changeTypeId, Long staffingProfileId) {
        this.sourceEntityId = sourceEntityId;
        this.sourcePrimaryKey = sourcePrimaryKey;
        this.changeTypeId = changeTypeId;
        this.staffingProfileId = staffingProfileId;
    }

    public Long getId() {
        return id;
    }

    public Integer getSourceEntityId() {
        return sourceEntityId;
    }

    public Long getSourcePrimaryKey() {
        return sourcePrimaryKey;
    }

    public Integer getChangeTypeId() {
        return changeTypeId;
    }

    public Long getStaffingProfileId() {
        return staffingProfileId;
    }

    public Date getCreationDate() {
        return creationDate;
    }
}
