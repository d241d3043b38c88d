package com.melsaro.itg.pm.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Session;
import org.hibernate.engine.SessionImplementor;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.engine.exception.ExRulesEngineITGException;
import com.melsaro.itg.pm.engine.exception.ExceptionEngine;


/**
 * Runs the flush pipeline of the work plans a Hibernate session holds. It is the session
 * factory's interceptor (registered by {@code HibernateUtil}):
 * <ul>
 * <li>before each flush, {@link WorkPlanImpl#beforeFlush()} of every work plan loaded in (or
 * saved to) the session: lock check, structure update, status/roll-up loop, warnings, audit;</li>
 * <li>after each flush, {@link WorkPlanImpl#beforeCommit()}: the cycle check on the flushed
 * dependencies, whose {@code CycleException} makes the flush, and so the commit of the
 * HibernateTemplate or action, fail before the transaction commits.</li>
 * </ul>
 * A work plan created in the unit of work and not yet saved when the flush starts is not seen by
 * that flush: actions that create one call its {@code beforeFlush()} themselves (e.g. the
 * baseline and template creations). Nested flushes caused by the pipeline's own queries are not
 * processed again.
 */
public class WorkPlanTracker extends EmptyInterceptor {

    private static final long serialVersionUID = 1L;

    private static final WorkPlanTracker SINGLETON = new WorkPlanTracker();

    /**
     * A per-thread guard. Queries run by beforeFlush or beforeCommit can flush the session again,
     * and those nested flushes return at once instead of re-entering the pipeline. It is removed
     * in a finally block, so an exception does not leave the thread's later flushes skipped.
     */
    private static final ThreadLocal<Boolean> RUNNING = new ThreadLocal<Boolean>();

    public static WorkPlanTracker getSingleton() {
        return SINGLETON;
    }

    /**
     * Only WorkPlanImpl entities are kept, and all other entities are ignored. The list is built
     * before any work plan is processed, so entities the pipeline loads do not change what is
     * iterated.
     */
    private static List<WorkPlanImpl> workPlans(Iterator entities) {
        List<WorkPlanImpl> list = new ArrayList<WorkPlanImpl>();
        while (entities.hasNext()) {
            Object o = entities.next();
            if (o instanceof WorkPlanImpl) {
                list.add((WorkPlanImpl) o);
            }
        }
        return list;
    }

    private static List<WorkPlanImpl> workPlans(Session s) {
        // Reads the session's persistence context directly, so every work plan loaded in the
        // session is included, not only changed ones.
        return workPlans(((SessionImplementor) s).getPersistenceContext().getEntitiesByKey().values().iterator());
    }

    public void preFlush(Iterator entities) {
        if (RUNNING.get() != null) {
            return;
        }
        RUNNING.set(Boolean.TRUE);
        try {
            for (WorkPlanImpl wp : workPlans(entities)) {
                wp.beforeFlush();
            }
        } finally {
            RUNNING.remove();
        }
    }

    /**
     * An exception from beforeCommit propagates out of the flush.
     */
    public void postFlush(Iterator entities) {
        if (RUNNING.get() != null) {
            return;
        }
        RUNNING.set(Boolean.TRUE);
        try {
            for (WorkPlanImpl wp : workPlans(entities)) {
                wp.beforeCommit();
            }
        } finally {
            RUNNING.remove();
        }
    }

    /**
     * Runs the cycle check of the work plans of the session now.
     */
    public void checkCycle(Session s) {
        for (WorkPlanImpl wp : workPlans(s)) {
            wp.beforeCommit();
        }
    }

    /**
     * Applies the exception rules to the tasks of the work plans of the session.
     */
    public void evaluateExceptions(Session s) {
        for (WorkPlanImpl wp : workPlans(s)) {
            // Work plans without a root node have no tasks to evaluate.
            if (wp.getRootNode() != null) {
                try {
                    ExceptionEngine.applyRulesOnTask(wp.getRootNode(), s);
                } catch (ExRulesEngineITGException e) {
                    // The checked engine exception is wrapped in an unchecked one. Work plans
                    // processed earlier in the loop keep their applied rules.
                    throw new InfrastructureException(e);
                }
            }
        }
    }
}
