/*
 * Declares the work-plan operations callers use; PmServiceFactory hands out one shared
 * implementation of it. Callers pass ids of work plans, projects, tasks and users, or task beans,
 * and get back beans, plain lists or result objects. The exceptions each method declares are the
 * ones its callers must handle; only schedule declares CycleException, which the dependency cycle
 * check raises.
 */
package com.melsaro.itg.pm.service;

import java.util.BitSet;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WorkPlanLockedException;
import com.melsaro.itg.pm.loader.Result;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.search.TaskSearchPreferences;
import com.melsaro.itg.pm.service.impl.SchedulingResult;
import com.melsaro.itg.pm.service.vo.MassApplyBean;
import com.melsaro.itg.pm.service.vo.ResourceExternalLoadBean;
import com.melsaro.itg.pm.service.vo.ResourceLoadBreakdownBean;
import com.melsaro.itg.pm.service.vo.ResourceUsageBean;
import com.melsaro.itg.pm.service.vo.ResourceUsageFilter;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.solbevex.service.ServiceEntry;

/**
 * The work-plan service: view settings, loading and saving tasks, editing the task tree,
 * scheduling, statuses and milestones.
 */
public interface WorkPlanService {

    /**
     * Settings are loaded per user, work plan and named view; saveWorkPlanViewSettings takes the
     * same settings object back.
     */
    WorkPlanViewSettings loadWorkPlanViewSettings(User user, Long workPlanId, String viewName);

    void saveWorkPlanViewSettings(WorkPlanViewSettings workPlanViewSettings);

    TaskBean loadTask(Long taskId, Long userId);

    List loadTasks(List taskIds, Long userId);

    /**
     * Overload of loadTasks that picks the tasks by a View, with its columns, filter and paging,
     * rather than by ids, and returns a Result instead of a list.
     */
    Result loadTasks(View view, Long userId);

    UpdateResult saveTasks(List beans, int type, Object context);

    List addTasksAfter(List tasks, Long taskId);

    List addTasksBetween(List tasks, TaskBean topAnchor, TaskBean bottomAnchor, View adjacentTasksView, Long userId)
            throws WarningException, WorkPlanLockedException;

    List expandToLevel(Long level, Long wpId, Long userId);

    /**
     * indent, outdent and deleteTasks all take the same checkForConversion flag; delete takes task
     * ids where deleteTasks takes task beans.
     */
    void indent(List taskBeans, Long userId, boolean checkForConversion) throws WarningException, AuthorizationException;

    void outdent(List taskBeans, Long userId, boolean checkForConversion) throws AuthorizationException, WarningException;

    void delete(List taskIds, Long userId) throws AuthorizationException, WarningException;

    void deleteTasks(List taskBeans, Long userId, boolean checkForConversion) throws AuthorizationException, WarningException;

    void deleteWorkplan(Long wpId, Long userId, Long projectId) throws AuthorizationException, WarningException;

    List loadActivities();

    void moveTasksBefore(List taskBeans, TaskBean taskBean, Long userId, boolean ignoreVersion) throws WarningException;

    /**
     * copyFields is a BitSet, also taken by importTemplateBefore, importWorkPlanBefore and
     * createWorkplanFromAnotherProject.
     */
    void copyTasksBefore(List taskBeans, TaskBean taskBean, BitSet copyFields, boolean ignoreVersion) throws WarningException;

    void importTemplateBefore(TaskBean taskBean, Long templateId, BitSet copyFields) throws WarningException;

    void importWorkPlanBefore(TaskBean taskBean, Long sourceProjectId, BitSet copyFields) throws WarningException;

    ResourceUsageBean[] getResourcesLoadAndCapacity(Long workplanId, ResourceUsageFilter filter, Long periodId, Date startDate,
            Date finishDate, Locale locale) throws AuthorizationException;

    ResourceLoadBreakdownBean[] getResourcesLoadBreakdown(Long workplanId, List resourceIds, Long periodTypeId, Date startDate,
            Date finishDate, Locale locale) throws AuthorizationException;

    ResourceExternalLoadBean getResourcesExternalLoad(Long projectId, Long workplanId, List resourceIds, Long periodTypeId,
            Date startDate, Date finishDate, Locale locale) throws ITGException;

    List getScheduleImpact(long workPlanId, Set schedulingSet) throws AuthorizationException;

    void deleteScheduleChangedWarningForTask(Long taskId) throws AuthorizationException;

    List getOwnedTasks(Long wpId);

    /**
     * May throw CycleException, which CycleChecker raises when the dependencies and the
     * summary-child ordering of the work plan's tasks form a cycle; its message names the tasks of
     * that cycle.
     */
    SchedulingResult schedule(Date startDate, long workPlanId, Set schedulingSet, Date snetConstraintDate, long criticalPathThreshold)
            throws AuthorizationException, CycleException, WorkPlanLockedException;

    /**
     * TaskSearchPreferencesImpl, the shown implementation of the preferences, searches with the
     * same startRow and maxResult: rows counted from 1, at most maxResult of them.
     */
    SearchResults searchTasks(TaskSearchPreferences preferences, int startRow, int maxResult) throws AuthorizationException;

    /**
     * The single-id form returns a TaskBean; the Set form returns a Map.
     */
    TaskBean getPredecessorInfo(Long taskId);

    Map getPredecessorInfo(Set taskIds);

    List getMilestones(Long projectId, boolean majorMilestonesOnly);

    UpdateResult massApply(MassApplyBean massApplyBean, List taskBeans) throws AuthorizationException;

    void updateWorkPlanStatus(Long workPlanId, String newStatus);

    /**
     * The two overloads differ only in the ServiceEntry that the second takes as defaultService.
     */
    Long createWorkplanFromAnotherProject(Long sourceProjId, Long destinationProjId, BitSet copyFields)
            throws AuthorizationException, WarningException;

    Long createWorkplanFromAnotherProject(Long sourceProjId, Long destinationProjId, BitSet copyFields, ServiceEntry defaultService)
            throws AuthorizationException, WarningException;
}
