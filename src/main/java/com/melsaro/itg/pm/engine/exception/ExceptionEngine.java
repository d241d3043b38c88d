/*
 * Evaluates a project's exception rules over a summary task and its descendants, and keeps each
 * task's stored rule results in step with them. applyRulesOnTask collects rule names from the
 * settings container chain and loads each enabled rule by class name. apply then reconciles every
 * task in the subtree: new results are saved and attached, existing ones get fresh details, and
 * stale ones are detached and deleted. countExceptions then recomputes subtree totals from the
 * work plan's root, with every change going through the given session.
 */
package com.melsaro.itg.pm.engine.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;

import com.melsaro.itg.core.settings.ContainerImpl;
import com.melsaro.itg.pm.engine.exception.rules.TaskExceptionRule;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResult;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultImpl;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.pmo.ProjectType;

/**
 * Evaluates the exception rules on a subtree of a work plan. The rules are the ones the project
 * type names: each setting "&lt;rule&gt;.class" holds a rule's class, "&lt;rule&gt;.enabled" turns it
 * on, "&lt;rule&gt;.threshold" is its threshold and "&lt;rule&gt;.includeInCalc" counts its
 * exceptions in the schedule health. The exceptions a rule raises replace the ones it had
 * raised before on the subtree's tasks; each task then counts the exceptions of its subtree.
 */
public final class ExceptionEngine {

    private ExceptionEngine() {
    }

    /**
     * Does nothing for a work plan without a project, or for a project type without settings.
     */
    public static void applyRulesOnTask(Task summaryTask, Session session) throws ExRulesEngineITGException {
        if (summaryTask.getWorkPlan().getProject() == null) {
            return;
        }
        ProjectType pt = summaryTask.getWorkPlan().getProject().getProjectType();
        if (pt == null || pt.getSettingsContainer() == null) {
            return;
        }
        // The list holds the descendants plus the summary task itself, and each rule's results are
        // reconciled on exactly these tasks.
        List<Task> subtree = new ArrayList<Task>(summaryTask.getDescendants());
        subtree.add(summaryTask);
        Set<String> rules = new HashSet<String>();
        // Walks the container and its parents so a rule declared at any level is found; the set
        // keeps one name when several levels declare it.
        for (ContainerImpl c = pt.getSettingsContainer(); c != null; c = c.getParent()) {
            for (Iterator it = c.getAttributes().keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                if (name.endsWith(".class")) {
                    rules.add(name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        for (String rule : rules) {
            Object ruleClass = pt.getSettingAttribute(rule + ".class");
            if (ruleClass == null) {
                continue;
            }
            // A missing or null enabled setting counts as off.
            if (!Boolean.TRUE.equals(pt.getBooleanSetting(rule + ".enabled"))) {
                continue;
            }
            apply(loadRule((Serializable) ruleClass), session, summaryTask, subtree, str(pt.getStringSetting(rule + ".threshold")),
                    Boolean.TRUE.equals(pt.getBooleanSetting(rule + ".includeInCalc")));
        }
        // Counts from the root rather than the summary task, so the ancestors above the subtree
        // get their totals refreshed too.
        countExceptions(summaryTask.getWorkPlan().getRootNode());
    }

    /**
     * Sets each task's count of the exceptions of its subtree.
     *
     * @return the count of the task
     */
    private static int countExceptions(Task t) {
        // A task's total is its own exceptions plus its children's totals: one of its own and
        // children with 2 and 0 gives 3. Each task must have task info.
        int count = t.getExceptions().size();
        for (Task c : t.getChildren()) {
            count += countExceptions(c);
        }
        if (t.getTaskInfo().getTotalExceptionCount() == null || t.getTaskInfo().getTotalExceptionCount().intValue() != count) {
            t.getTaskInfo().setTotalExceptionCount(Integer.valueOf(count));
        }
        return count;
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    private static TaskExceptionRule loadRule(Serializable className) throws ExRulesEngineITGException {
        try {
            // Spaces around the class name in the setting are trimmed, and the class needs an
            // accessible no-argument constructor.
            return (TaskExceptionRule) Class.forName(className.toString().trim()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ExRulesEngineITGException("cannot load the exception rule " + className, e);
        } catch (ClassCastException e) {
            throw new ExRulesEngineITGException("not an exception rule: " + className, e);
        }
    }

    private static void apply(TaskExceptionRule rule, Session session, Task summaryTask, List<Task> subtree, String threshold,
            boolean includeInScheduleHealth) {
        // Holds the tasks the rule reports as breaking it; the contains lookups rely on Task's
        // equality.
        Set<Task> breaking = new HashSet<Task>(rule.evaluate(session, summaryTask, threshold));
        for (Task t : subtree) {
            ExceptionRuleResultImpl existing = null;
            // If a task holds several results with the rule's name, the last one found is used.
            for (Iterator<ExceptionRuleResult> r = t.getExceptions().iterator(); r.hasNext();) {
                ExceptionRuleResult e = r.next();
                if (e instanceof ExceptionRuleResultImpl && rule.getName().equals(((ExceptionRuleResultImpl) e).getExceptionName())) {
                    existing = (ExceptionRuleResultImpl) e;
                }
            }
            // A breaking task with no result gets a new one saved and attached, and one with a
            // result has its details refreshed. A task that no longer breaks has its old result
            // detached and deleted.
            if (breaking.contains(t)) {
                if (existing == null) {
                    ExceptionRuleResultImpl result = rule.createResult(t, includeInScheduleHealth);
                    session.save(result);
                    t.getExceptions().add(result);
                } else {
                    existing.setDetails(rule.getDetails(existing));
                }
            } else if (existing != null) {
                t.getExceptions().remove(existing);
                session.delete(existing);
            }
        }
    }
}
