/*
 * Pairs a resource pool id with an on/off flag in a serializable bean. Both are primitives, so a
 * new bean reads pool id 0 and false rather than null.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The notification settings of a resource pool.
 */
public class RPNotificationSetupBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so a pool id that was never set and a pool id of 0 look the same.
     */
    private long resourcePoolId;
    private boolean enabled;

    public long getResourcePoolId() {
        return resourcePoolId;
    }

    public void setResourcePoolId(long resourcePoolId) {
        this.resourcePoolId = resourcePoolId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
