package com.melsaro.itg.pm.engine.audit;

/**
 * Audit state of a newly created task: saved as a "create" record of the task.
 */
public class AuditCreateState {

    /**
     * This is the task whose creation AuditManager.saveAlways records.
     */
    private final AuditTask auditTask;

    public AuditCreateState(AuditTask auditTask) {
        this.auditTask = auditTask;
    }

    public AuditTask getAuditTask() {
        return auditTask;
    }
}
