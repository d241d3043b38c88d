/*
 * Pairs a staffing profile id with an on/off flag in a serializable bean; both are primitives, so
 * a new bean reads id 0 and false.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The notification settings of a staffing profile.
 */
public class SPNotificationSetupBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This id is never null, so an id that was never set looks the same as id 0.
     */
    private long staffingProfileId;
    private boolean enabled;

    public long getStaffingProfileId() {
        return staffingProfileId;
    }

    public void setStaffingProfileId(long staffingProfileId) {
        this.staffingProfileId = staffingProfileId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
