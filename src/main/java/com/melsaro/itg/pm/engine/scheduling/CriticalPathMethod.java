package com.melsaro.itg.pm.engine.scheduling;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.pm.model.CalendarConstraint;
import com.melsaro.itg.pm.model.ConstraintType;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.ScheduleWarning;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.service.CycleException;

/**
 * Schedules the tasks of a work plan with the critical path method, on the work plan's working
 * calendar. The leaf tasks are scheduled; a summary task spans its children (the roll-up sets its
 * dates) and the dependencies of a summary apply to every task under it, as do those on it.
 * <ul>
 * <li>Forward pass, in dependency order: a task of the scheduling set starts at the begin date or
 * as soon as its predecessors let it (finish-start: after the predecessor's finish plus the lag;
 * start-start: at the predecessor's start plus the lag; finish-finish and start-finish: so that it
 * finishes no earlier than the predecessor's finish or start plus the lag), not before a "start no
 * earlier than" constraint and on a "must start on" date, and lasts its scheduled duration in
 * working days. A task that has started keeps its actual start, and a finished one its actual
 * finish. Tasks outside the scheduling set keep their dates.</li>
 * <li>Backward pass from the latest finish: each task's latest finish lets its successors keep
 * their dates; its slack is the working days between its finish and its latest finish, and it is
 * on the critical path when the slack is at most the critical path threshold.</li>
 * </ul>
 * A constraint that cannot be met ("start/finish no later than", "must finish on") raises a
 * schedule warning "CC" on the task.
 */
public class CriticalPathMethod {

    /** A leaf task being scheduled. */
    private static final class Node {
        final Task task;
        final double duration;
        final boolean inScope;
        /**
         * Each link is {predecessor node, dependency, successor node}. The same array goes into
         * the predecessor's succs and the successor's preds.
         */
        final List<Object[]> preds = new ArrayList<Object[]>();
        final List<Object[]> succs = new ArrayList<Object[]>();
        /**
         * Earliest start and earliest finish are set by the forward pass. Latest finish is set by
         * the backward pass.
         */
        Date es;
        Date ef;
        Date lf;

        Node(Task task, boolean inScope) {
            this.task = task;
            this.duration = task.getSchedule().getScheduledDuration();
            this.inScope = inScope;
        }
    }

    private Task root;
    private long criticalPathThreshold;
    private TaskSchedulingSet taskSchedulingSet;
    private boolean directionForward = true;
    private Date beginDate;

    private ITGSchedulingCalendar cal;
    private final Map<Task, Node> nodes = new LinkedHashMap<Task, Node>();
    private final List<ScheduleWarning> warnings = new ArrayList<ScheduleWarning>();

    public void setRoot(Task root) {
        this.root = root;
    }

    public void setCriticalPathThreshold(long criticalPathThreshold) {
        this.criticalPathThreshold = criticalPathThreshold;
    }

    public void setTaskSchedulingSet(TaskSchedulingSet taskSchedulingSet) {
        this.taskSchedulingSet = taskSchedulingSet;
    }

    public void setDirectionForward(boolean directionForward) {
        this.directionForward = directionForward;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * Schedules the tasks of the scheduling set and sets their dates, slack and critical path
     * flags; the roll-up then updates their summary tasks.
     */
    public SchedulerResult schedule() {
        List<Node> order = compute();
        SchedulerResult result = new SchedulerResult();
        int count = 0;
        for (Node n : order) {
            if (!n.inScope) {
                continue;
            }
            n.task.getSchedule().setScheduledStart(n.es);
            n.task.getSchedule().setScheduledFinish(n.ef);
            // A task with no latest finish gets slack 0. A negative day count is clamped to 0.
            long slack = n.lf == null ? 0 : Math.max(0, cal.getNumOfWorkDays(n.ef, n.lf) - 1);
            n.task.getTaskInfo().setSlack(Long.valueOf(slack));
            // With a threshold of 0, only tasks with zero slack are flagged critical.
            n.task.getTaskInfo().setCriticalPathTask(slack <= criticalPathThreshold);
            n.task.getWorkPlan().getRollupManager().markForRollup(n.task);
            count++;
        }
        result.setTasksScheduled(count);
        for (ScheduleWarning w : warnings) {
            result.addWarning(w);
        }
        return result;
    }

    /**
     * @return the tasks of the scheduling set whose dates a schedule would change, leaving every
     *         task as it is
     */
    public List getScheduleImpact() {
        if (beginDate == null) {
            // The default is stored in the field, so later calls keep it.
            beginDate = root.getSchedule().getScheduledStart() != null ? root.getSchedule().getScheduledStart() : new Date();
        }
        List<Task> impact = new ArrayList<Task>();
        for (Node n : compute()) {
            // Dates are compared by millisecond value, and a null date equals only null.
            if (n.inScope && (!same(n.es, n.task.getSchedule().getScheduledStart()) || !same(n.ef, n.task.getSchedule().getScheduledFinish()))) {
                impact.add(n.task);
            }
        }
        return impact;
    }

    private static boolean same(Date a, Date b) {
        return a == null ? b == null : b != null && a.getTime() == b.getTime();
    }

    private List<Node> compute() {
        cal = root.getWorkPlan().getCalendar();
        Set<Task> scope = new HashSet<Task>();
        // An absent or empty scheduling set schedules the whole plan from the root.
        Set<Task> given = taskSchedulingSet == null || taskSchedulingSet.getTasks().isEmpty() ? null : taskSchedulingSet.getTasks();
        for (Task t : given == null ? java.util.Collections.singleton(root) : given) {
            scope.add(t);
            scope.addAll(t.getDescendants());
        }
        // The root goes first, so the LinkedHashMap yields nodes root-first. That fixes the
        // ready-queue order for tasks that tie.
        List<Task> all = new ArrayList<Task>(root.getDescendants());
        all.add(0, root);
        for (Task t : all) {
            // Only leaves become nodes. A summary takes part only through the dependencies it
            // holds or is the target of.
            if (isLeaf(t)) {
                nodes.put(t, new Node(t, scope.contains(t)));
            }
        }
        for (Node n : nodes.values()) {
            // Walks from the leaf up through its ancestors, so a summary's predecessors bind every
            // leaf under it.
            for (Task holder = n.task; holder != null; holder = holder.getParent()) {
                for (Dependency d : holder.getPredecessors()) {
                    // An external dependency on a leaf outside this plan is dropped. An external
                    // summary is still expanded through leavesOf.
                    if (d.isExternal() && !nodes.containsKey(d.getPredecessor()) && isLeaf(d.getPredecessor())) {
                        continue;
                    }
                    // A dependency on a summary becomes one link to each leaf node under it.
                    for (Node p : leavesOf(d.getPredecessor())) {
                        Object[] link = new Object[] { p, d, n };
                        n.preds.add(link);
                        p.succs.add(link);
                    }
                }
            }
        }
        List<Node> order = topologicalOrder();
        forward(order);
        backward(order);
        return order;
    }

    /**
     * A summary with no children counts as a leaf.
     */
    private static boolean isLeaf(Task t) {
        return t.getTaskInfo().getTaskType() != TaskType.SUMMARY || t.getChildren().isEmpty();
    }

    private List<Node> leavesOf(Task t) {
        List<Node> leaves = new ArrayList<Node>();
        Node n = nodes.get(t);
        if (n != null) {
            leaves.add(n);
            return leaves;
        }
        for (Task d : t.getDescendants()) {
            Node dn = nodes.get(d);
            if (dn != null) {
                leaves.add(dn);
            }
        }
        return leaves;
    }

    private List<Node> topologicalOrder() {
        Map<Node, Integer> incoming = new HashMap<Node, Integer>();
        LinkedList<Node> ready = new LinkedList<Node>();
        for (Node n : nodes.values()) {
            // Counts links, not distinct predecessors. A predecessor reached twice, once directly
            // and once through an ancestor, counts twice and is released twice.
            incoming.put(n, Integer.valueOf(n.preds.size()));
            if (n.preds.isEmpty()) {
                ready.add(n);
            }
        }
        List<Node> order = new ArrayList<Node>();
        while (!ready.isEmpty()) {
            Node n = ready.removeFirst();
            order.add(n);
            for (Object[] link : n.succs) {
                Node s = (Node) link[2];
                int left = incoming.get(s).intValue() - 1;
                incoming.put(s, Integer.valueOf(left));
                if (left == 0) {
                    ready.add(s);
                }
            }
        }
        // Nodes never released lie on a cycle or downstream of one.
        if (order.size() < nodes.size()) {
            List<String> names = new ArrayList<String>();
            for (Node n : nodes.values()) {
                if (!order.contains(n)) {
                    names.add(n.task.getTaskInfo().getName());
                }
            }
            throw new CycleException("exception.cycle: " + names);
        }
        return order;
    }

    private Date finishFrom(Date start, double duration) {
        // A duration of zero or less returns the start itself, so a milestone finishes when it
        // starts.
        return duration > 0 ? cal.add(start, (float) duration) : start;
    }

    private Date startFrom(Date finish, double duration) {
        // Steps back from the finish by the duration, then moves to a working-day start. A zero
        // duration returns the finish unchanged.
        return duration > 0 ? cal.getBestWorkDayStart(cal.add(finish, (float) -duration)) : finish;
    }

    private Date shift(Date d, Double lag) {
        // A null or zero lag leaves the date unchanged. Otherwise the lag is added on the calendar
        // as a float.
        return lag == null || lag.doubleValue() == 0 ? d : cal.add(d, lag.floatValue());
    }

    private static Date midnight(Date d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date max(Date a, Date b) {
        // Null-tolerant. On equal dates it returns a.
        return a == null ? b : (b == null || !b.after(a) ? a : b);
    }

    private void forward(List<Node> order) {
        Date begin = cal.getBestWorkDayStart(beginDate);
        for (Node n : order) {
            Task t = n.task;
            if (!n.inScope) {
                // Out-of-scope tasks keep their dates. A missing start falls back to the begin
                // date, and a missing finish is derived from the duration.
                n.es = t.getSchedule().getScheduledStart() != null ? t.getSchedule().getScheduledStart() : begin;
                n.ef = t.getSchedule().getScheduledFinish() != null ? t.getSchedule().getScheduledFinish() : finishFrom(n.es, n.duration);
                continue;
            }
            Date actualStart = t.getActuals().getActualStart();
            // A started task ignores predecessors and constraints, and no constraint warning is
            // checked for it.
            if (actualStart != null) {
                n.es = actualStart;
                n.ef = t.getActuals().getActualFinish() != null ? t.getActuals().getActualFinish() : finishFrom(actualStart, n.duration);
                continue;
            }
            // Starting from the begin date, no in-scope task starts before it unless a "must start
            // on" date says so.
            Date es = begin;
            for (Object[] link : n.preds) {
                Node p = (Node) link[0];
                Dependency d = (Dependency) link[1];
                DependencyType type = d.getType();
                Date cand;
                if (type == DependencyType.SS) {
                    cand = cal.getBestWorkDayStart(shift(p.es, d.getLag()));
                } else if (type == DependencyType.FF) {
                    // Picks the latest start that lets the task finish no earlier than the
                    // predecessor's finish plus the lag.
                    cand = startFrom(shift(p.ef, d.getLag()), n.duration);
                } else if (type == DependencyType.SF) {
                    cand = startFrom(shift(p.es, d.getLag()), n.duration);
                } else {
                    // FS, and any other or null type, falls here.
                    cand = cal.getBestWorkDayStart(shift(p.ef, d.getLag()));
                }
                es = max(es, cand);
            }
            CalendarConstraint cc = t.getCalendarConstraint();
            if (cc != null && cc.getConstraintDate() != null) {
                Date date = cc.getConstraintDate();
                if (cc.getType() == ConstraintType.START_NO_EARLIER_THAN) {
                    es = max(es, cal.getBestWorkDayStart(date));
                } else if (cc.getType() == ConstraintType.MUST_START_ON) {
                    // Replaces the start even when predecessors would push it later.
                    es = cal.getBestWorkDayStart(date);
                }
            }
            n.es = es;
            n.ef = finishFrom(es, n.duration);
            // Only the "no later than" and "must finish on" types can warn, and only after both
            // dates are set.
            if (cc != null && cc.getConstraintDate() != null && violates(cc, n)) {
                warnings.add(new ScheduleWarning(t, "CC"));
            }
        }
    }

    private boolean violates(CalendarConstraint cc, Node n) {
        Date date = cc.getConstraintDate();
        ConstraintType type = cc.getType();
        if (type == ConstraintType.START_NO_LATER_THAN) {
            // Compared with the end of the constraint day, so any time on that day passes.
            return n.es.after(cal.forceWorkDayFinish(date));
        }
        if (type == ConstraintType.FINISH_NO_LATER_THAN || type == ConstraintType.MUST_FINISH_ON) {
            return n.ef.after(cal.forceWorkDayFinish(date));
        }
        return false;
    }

    private void backward(List<Node> order) {
        Date end = null;
        for (Node n : order) {
            // Cancelled tasks do not extend the project end, though they still get a latest
            // finish.
            if (n.task.getTaskInfo().getStatus() != TaskStatus.CANCELLED) {
                end = max(end, n.ef);
            }
        }
        // Goes in reverse order, so every successor's latest finish is set before its predecessors
        // read it.
        for (int i = order.size() - 1; i >= 0; i--) {
            Node n = order.get(i);
            Date lf = end;
            for (Object[] link : n.succs) {
                Node s = (Node) link[2];
                Dependency d = (Dependency) link[1];
                // The lag is negated because this pass moves backwards in time.
                Double lag = d.getLag() == null ? null : Double.valueOf(-d.getLag().doubleValue());
                Date ls = startFrom(s.lf, s.duration);
                Date cand;
                DependencyType type = d.getType();
                if (type == DependencyType.SS) {
                    cand = finishFrom(shift(ls, lag), n.duration);
                } else if (type == DependencyType.FF) {
                    cand = shift(s.lf, lag);
                } else if (type == DependencyType.SF) {
                    cand = finishFrom(shift(s.lf, lag), n.duration);
                } else {
                    // the finish of the working day before the successor's latest start
                    cand = cal.forceWorkDayFinish(new Date(midnight(shift(ls, lag)).getTime() - 1));
                }
                if (cand != null && (lf == null || cand.before(lf))) {
                    lf = cand;
                }
            }
            // The latest finish is never before the earliest finish, which keeps slack from going
            // negative.
            n.lf = lf != null && lf.before(n.ef) ? n.ef : lf;
        }
    }
}
