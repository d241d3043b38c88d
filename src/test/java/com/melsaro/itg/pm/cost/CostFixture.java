/*
 * Builds cost test data in the caller's Hibernate session: a project on region 1 with fiscal
 * periods 75 and 76, a work plan whose root gets one child per task row with schedule, calendar
 * duration and planned labor cost, optionally percent complete and actual cost, and a baseline of
 * that plan. signIn has to run first; it puts user 1 and its access grants in the thread context
 * and closes the session it used. The builders only save and flush, leaving the transaction for
 * the caller to begin and commit.
 */
package com.melsaro.itg.pm.cost;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.cost.impl.MoneyImpl;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.pmo.ProjectTypeImpl;
import com.melsaro.itg.pm.settings.GenericSetting;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.PMLogonHandler;

/**
 * Projects of March 2026 on the default region (USD, Monday to Friday calendar) whose work
 * plans have leaf tasks with schedules and manually entered planned costs.
 */
final class CostFixture {

    private CostFixture() {
    }

    /**
     * Saves an active baseline of the work plan.
     */
    static BaseLine baseline(Session s, WorkPlan wp) throws Exception {
        BaseLine baseline = wp.createBaseLine();
        new WorkPlanDAO(s).persist(baseline);
        // The active flag is set after persist; the flush sends the baseline and its flag to the
        // database before the caller commits.
        baseline.setIsActive(true);
        s.flush();
        return baseline;
    }

    static Date d(String s) throws Exception {
        // A new formatter per call, parsing in the JVM's default time zone; text not in yyyy-MM-dd
        // HH:mm form makes parse throw.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s);
    }

    static void signIn() throws Exception {
        // User 1 is loaded through the server session and kept in the thread context under USER
        // before its access grants are set up; the session is then closed so the caller starts a
        // fresh one.
        ContextFactory.getThreadContext().put("USER", new UserDAO(HibernateUtil.getServerSession()).getUserById(1));
        PMLogonHandler.setupAccessGrants(ContextFactory.getThreadContext(), Long.valueOf(1));
        HibernateUtil.closeServerSession();
    }

    /**
     * @param tasks name, start, finish, planned labor cost, for each leaf task
     * @return the work plan, saved; the session stays open and in a transaction
     */
    static WorkPlan workPlan(Session s, String name, Object[][] tasks) throws Exception {
        // Uses the seeded project type with id 1.
        return workPlan(s, new ProjectTypeDAO(s).getById(Long.valueOf(1)), name, tasks);
    }

    /**
     * @return a new saved project type with the given settings (name, value pairs)
     */
    static ProjectType projectType(Session s, String name, Object... settings) {
        ProjectTypeImpl type = new ProjectTypeImpl(name);
        s.save(type);
        s.flush();
        // Settings alternate name and value, so index i is the name and i + 1 its value, e.g.
        // {"CPI.enabled", TRUE} sets one attribute under the type's context path; the type is
        // flushed first. An odd-length array throws on its last name.
        for (int i = 0; i < settings.length; i += 2) {
            GenericSetting.setAttribute(type.getContextPath(), (String) settings[i], (Serializable) settings[i + 1]);
        }
        return type;
    }

    static WorkPlan workPlan(Session s, ProjectType type, String name, Object[][] tasks) throws Exception {
        ProjectImpl p = new ProjectImpl(type);
        p.setName(name);
        p.setRegion((Region) s.get(Region.class, Long.valueOf(1)));
        p.setStartDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(75)));
        p.setFinishDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(76)));
        s.save(p);
        WorkPlan wp = p.addWorkPlan(name);
        new WorkPlanDAO(s).persist(wp);
        Task root = wp.getRootNode();
        Date first = null;
        Date last = null;
        for (Object[] t : tasks) {
            Task task = root.createNewChild((String) t[0]);
            Date start = d((String) t[1]);
            Date finish = d((String) t[2]);
            task.getSchedule().setScheduledStart(start);
            task.getSchedule().setScheduledFinish(finish);
            // Duration comes from the plan's calendar between start and finish, so it counts
            // working time rather than elapsed time.
            task.getSchedule().setScheduledDuration(wp.getCalendar().getDuration(start, finish));
            BigDecimal cost = new BigDecimal(t[3].toString());
            task.getTaskCost().getPlanned().setOperationalLaborCost(new MoneyImpl(cost, cost, "USD"));
            // Six-entry rows add percent complete (index 4, any Number) and actual labor cost
            // (index 5); four-entry rows leave actuals unset.
            if (t.length > 4) {
                task.getActuals().setPercentComplete(((Number) t[4]).doubleValue());
                BigDecimal actual = new BigDecimal(t[5].toString());
                task.getTaskCost().getActual().setOperationalLaborCost(new MoneyImpl(actual, actual, "USD"));
            }
            // Keeps the earliest start and latest finish over all rows, so the root spans its
            // children, e.g. 2 March 08:00 to 13 March 16:00 for the two March tasks; an empty
            // table leaves both null on the root.
            first = first == null || start.before(first) ? start : first;
            last = last == null || finish.after(last) ? finish : last;
        }
        root.getSchedule().setScheduledStart(first);
        root.getSchedule().setScheduledFinish(last);
        // Persisted again once the tasks and root dates are set, then flushed within the caller's
        // transaction.
        new WorkPlanDAO(s).persist(wp);
        s.flush();
        return wp;
    }
}
