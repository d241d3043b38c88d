/*
 * Carries a single on/off flag in a serializable bean; it starts false and changes only through
 * setEnabled.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The resource management notification settings.
 */
public class RMNotificationSetupBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
