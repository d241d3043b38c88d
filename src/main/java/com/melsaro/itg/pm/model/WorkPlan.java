package com.melsaro.itg.pm.model;

import java.util.Date;
import java.util.List;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.pm.engine.audit.AuditManager;
import com.melsaro.itg.pm.engine.exception.ExceptionsManager;
import com.melsaro.itg.pm.engine.scheduling.SchedulerResult;
import com.melsaro.itg.pm.engine.scheduling.TaskSchedulingSet;
import com.melsaro.itg.pm.service.impl.RollupManager;
import com.melsaro.itg.pm.service.impl.StatusManager;

/**
 * A work plan: the task tree of a project (or of a template, or a baseline copy of another work
 * plan), with the managers that keep its tasks consistent when they change.
 * <p>
 * Changes to tasks only mark work for the managers; the work plan's flush pipeline does it:
 * {@code WorkPlanImpl.beforeFlush()} (lock check, structure, status and roll-up, warnings,
 * audit) runs before every flush of a Hibernate session holding the work plan, and
 * {@code beforeCommit()} (the dependency cycle check) after it, so a HibernateTemplate's or an
 * action's commit runs both and a cycle fails the commit (see {@link WorkPlanTracker}). A work
 * plan created and saved in the unit of work is not seen by the flush that saves it: its creator
 * calls {@code beforeFlush()} after saving it.
 */
public interface WorkPlan {

    Long getId();

    String getName();

    void setName(String name);

    String getDescription();

    Project getProject();

    void setProject(Project project);

    Task getRootNode();

    /**
     * @return WORK_PLAN or BASE_LINE
     */
    String getEntityType();

    /**
     * For a baseline, this is the id of the work plan it was copied from (see
     * WorkPlanImpl.createBaseline).
     */
    Long getMasterWorkPlanId();

    Long getWorkPlanTemplateId();

    boolean getIsActive();

    void setIsActive(boolean active);

    void setObsolete(boolean obsolete);

    BaseLine createBaseLine() throws AuthorizationException, CurrencyMismatchException;

    /**
     * In WorkPlanImpl the lock is a reason plus a 30-minute timeout. It throws
     * WorkPlanLockedException while another holder's lock is still valid.
     */
    void lock(String reason);

    /**
     * In WorkPlanImpl the lock may still be set when this returns.
     */
    void unlock();

    SchedulerResult schedule(Date startDate, TaskSchedulingSet schedulingSet, Date snetConstraintDate,
            long criticalPathThreshold);

    List getScheduleImpact(TaskSchedulingSet schedulingSet);

    ITGSchedulingCalendar getCalendar();

    RollupManager getRollupManager();

    StatusManager getStatusManager();

    /**
     * Requesting this manager is enough to make the next flush check the lock.
     */
    WarningsManager getWarningsManager();

    ExceptionsManager getExceptionsManager();

    AuditManager getAuditManager();

    /**
     * Set to true to make the next commit run the cycle check; only a check that passes clears it.
     */
    void setRequireCycleCheck(boolean requireCycleCheck);

    boolean isMSPSync();

    void setMSPSync(boolean mspSync);

    /**
     * After this call, beforeFlush returns at once for this plan.
     */
    void setWPAsDeleted();
}
