package com.melsaro.itg.pm.workplan.pdf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The export data a LoadingThread loads for one work plan, kept in the HTTP session while the
 * client polls: the data, the outcome (success or the exception) and when it was set up.
 */
public class SessionLoadingOB implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Long workPlanId;
    /**
     * emptyData and clearData empty only this map. The success flag and setup time stay, so
     * isLoaded can still be true with no data.
     */
    private final Map<String, Object> data = new HashMap<String, Object>();
    private boolean success = false;
    private Exception exception = null;
    /**
     * Stays -1 until a LoadingThread sets it to the current time in milliseconds.
     */
    private long setupTime = -1;

    public SessionLoadingOB(Long workPlanId) {
        this.workPlanId = workPlanId;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Map getData() {
        return data;
    }

    public void setSuccess() {
        this.success = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public boolean hasException() {
        return exception != null;
    }

    public void setSetUpTime(long time) {
        this.setupTime = time;
    }

    public long getSetupTime() {
        return setupTime;
    }

    public boolean isSameWorkPlan(Long wpId) {
        // False when either id is null.
        return workPlanId != null && workPlanId.equals(wpId);
    }

    /**
     * Tells whether the data of the given work plan has been loaded successfully. The mode names
     * the export (1 Excel, 2 PDF, 3 project); the object is kept under the export's own session
     * key, so the mode needs no further check.
     */
    public boolean isLoaded(String wpId, int mode) {
        // The ids are compared as strings, so a wpId of "007" does not match the id 7.
        return success && workPlanId != null && workPlanId.toString().equals(wpId);
    }

    /** Drops the loaded data once it has been handed on. */
    public void clearData() {
        data.clear();
    }

    /** Drops the loaded data once it has stayed long enough in the session. */
    public void emptyData() {
        data.clear();
    }
}
