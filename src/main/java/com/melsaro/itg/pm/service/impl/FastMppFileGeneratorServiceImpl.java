/*
 * Turns a work plan's task tree into an MPXJ ProjectFile and returns it wrapped in a
 * ProjectExporter. generate loads the work plan inside a HibernateTemplate and has addChildren
 * walk the tree depth first, copying each task's name and scheduled dates and recording each model
 * task with its MPXJ counterpart in a shared map. A second pass over that map then adds the
 * predecessor links. The links must wait until the walk is done, because a predecessor may sit
 * later in the tree than its successor. Dates use the system default time zone.
 */
package com.melsaro.itg.pm.service.impl;

import com.melsaro.itg.common.project.exporter.ProjectExporter;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.MppFileGeneratorService;
import com.melsaro.itg.util.HibernateTemplate;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.mpxj.Duration;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.RelationType;
import net.sf.mpxj.TimeUnit;

/**
 * Builds the Microsoft Project file of a work plan: its tasks in outline order under the root
 * task, with their scheduled dates and their finish-to-start (etc.) dependencies.
 */
public class FastMppFileGeneratorServiceImpl implements MppFileGeneratorService {

    public ProjectExporter generate(final Long workPlanId) throws Exception {
        HibernateTemplate t = new HibernateTemplate() {
            public void run() throws Exception {
                WorkPlan wp = new WorkPlanDAO(getSession()).getWorkPlanById(workPlanId);
                ProjectFile file = new ProjectFile();
                file.getProjectProperties().setName(wp.getName());
                Map<Task, net.sf.mpxj.Task> tasks = new HashMap<Task, net.sf.mpxj.Task>();
                // The root node itself gets no MPXJ task. Its children become top-level tasks
                // because the parent passed here is null.
                addChildren(file, null, wp.getRootNode(), tasks);
                for (Map.Entry<Task, net.sf.mpxj.Task> e : tasks.entrySet()) {
                    for (Dependency dep : e.getKey().getPredecessors()) {
                        // A predecessor absent from the map, such as the root node or a task not
                        // reached from the root's children, yields null and its link is dropped.
                        net.sf.mpxj.Task predecessor = tasks.get(dep.getPredecessor());
                        if (predecessor != null) {
                            // Every link is written with a zero-day lag.
                            e.getValue().addPredecessor(predecessor, relationType(dep.getType()),
                                    Duration.getInstance(0, TimeUnit.DAYS));
                        }
                    }
                }
                setResult(new ProjectExporter(file));
            }
        };
        t.doRun();
        // This is the value run handed to setResult, read back after doRun returns.
        return (ProjectExporter) t.getResult();
    }

    private static void addChildren(ProjectFile file, net.sf.mpxj.Task parent, Task node,
            Map<Task, net.sf.mpxj.Task> tasks) {
        for (Task child : node.getChildren()) {
            // Parent is null only on the first level, so those tasks are added to the file
            // directly and deeper ones under their MPXJ parent.
            net.sf.mpxj.Task task = parent == null ? file.addTask() : parent.addTask();
            task.setName(child.getTaskInfo().getName());
            // A task without a schedule gets no start or finish set here.
            if (child.getSchedule() != null) {
                task.setStart(toLocal(child.getSchedule().getScheduledStart()));
                task.setFinish(toLocal(child.getSchedule().getScheduledFinish()));
            }
            // Mapping before recursing means the map holds every descendant by the time generate
            // links predecessors.
            tasks.put(child, task);
            addChildren(file, task, child, tasks);
        }
    }

    private static LocalDateTime toLocal(Date date) {
        return date == null ? null : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    private static RelationType relationType(DependencyType type) {
        if (DependencyType.SS.equals(type)) {
            return RelationType.START_START;
        }
        if (DependencyType.FF.equals(type)) {
            return RelationType.FINISH_FINISH;
        }
        if (DependencyType.SF.equals(type)) {
            return RelationType.START_FINISH;
        }
        // FS, null and any other type all fall through to finish-to-start.
        return RelationType.FINISH_START;
    }
}
