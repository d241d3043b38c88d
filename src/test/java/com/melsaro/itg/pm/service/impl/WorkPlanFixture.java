package com.melsaro.itg.pm.service.impl;

import java.text.SimpleDateFormat;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.PMLogonHandler;

/**
 * Work plans saved for the service tests: a project of 2026 with the work plan
 * root / Design (3 days), Build / Code (2 days, after Design), Test (1 day, after Code), scheduled
 * from Monday 2 March 2026.
 */
final class WorkPlanFixture {

    private WorkPlanFixture() {
    }

    /** Signs the thread in as the administrator (user 1), who manages projects. */
    static void signIn() throws Exception {
        // Service calls on this thread read the user and the grants from the thread context. A
        // test that replaces the grants must call this again.
        Context ctx = ContextFactory.getThreadContext();
        ctx.put("USER", new UserDAO(HibernateUtil.getServerSession()).getUserById(1));
        PMLogonHandler.setupAccessGrants(ctx, Long.valueOf(1));
        // Closes the session used for the lookup, so the caller starts with a fresh one.
        HibernateUtil.closeServerSession();
    }

    private static ProjectImpl project(Session s, String name) {
        // Every project uses type 1, region 1 and fiscal periods 73 and 84. These rows must
        // already exist.
        ProjectImpl p = new ProjectImpl(new ProjectTypeDAO(s).getById(Long.valueOf(1)));
        p.setName(name);
        p.setRegion((Region) s.get(Region.class, Long.valueOf(1)));
        p.setStartDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(73)));
        p.setFinishDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(84)));
        // Only saves the project; the caller owns the transaction and the session.
        s.save(p);
        return p;
    }

    /** @return the id of a saved project of 2026 without a work plan */
    static Long createProject(String name) {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        Long id = project(s, name).getId();
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        return id;
    }

    /** @return the id of the saved work plan */
    static Long createWorkPlan(String name) throws Exception {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        ProjectImpl p = project(s, name);
        WorkPlan wp = p.addWorkPlan(name);
        new WorkPlanDAO(s).persist(wp);
        Task root = wp.getRootNode();
        root.getTaskInfo().setStatus(TaskStatus.IN_PLANNING);
        Task design = root.createNewChild("Design");
        Task build = root.createNewChild("Build");
        Task code = build.createNewChild("Code");
        Task test = build.createNewChild("Test");
        // Design runs Monday 2 to Wednesday 4 March (3 days) and Code runs Thursday 5 to Friday 6
        // (2). Test falls on Monday 9, after the weekend (1). Each day runs 08:00 to 16:00.
        schedule(design, "2026-03-02", "2026-03-04", 3);
        schedule(code, "2026-03-05", "2026-03-06", 2);
        schedule(test, "2026-03-09", "2026-03-09", 1);
        // This gives the chain Design -> Code -> Test, which the cycle and status tests rely on.
        code.createPredecessorDependencyFor(design);
        test.createPredecessorDependencyFor(code);
        // The second persist covers the tasks and dependencies added since the first.
        new WorkPlanDAO(s).persist(wp);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        return wp.getId();
    }

    private static void schedule(Task t, String start, String finish, int days) throws Exception {
        // A new SimpleDateFormat per call, since the class is not thread-safe. It parses in the
        // JVM's default time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        t.getSchedule().setScheduledStart(f.parse(start + " 08:00"));
        t.getSchedule().setScheduledFinish(f.parse(finish + " 16:00"));
        t.getSchedule().setScheduledDuration(Double.valueOf(days));
    }

    /** @return the task of the work plan with the name, read in the thread's session */
    static Task task(Long workPlanId, String name) {
        // Returns the first match, or null if there is none. With duplicate names, as after a
        // copy, which task comes back is not fixed.
        List l = HibernateUtil.getServerSession().createQuery("from Task t where t.workPlan.id = :wp and t.taskInfo.name = :n")
                .setLong("wp", workPlanId.longValue()).setString("n", name).list();
        return l.isEmpty() ? null : (Task) l.get(0);
    }

    /** @return a bean of the task as the screens send it: its id and version */
    static TaskBean bean(Long workPlanId, String name) {
        // The task must exist; a missing name throws NullPointerException below.
        Task t = task(workPlanId, name);
        TaskBean b = new TaskBean();
        b.setId(t.getId());
        // The service checks this version for staleness; the stale-move test lowers it by one.
        b.setVersion(t.getVersion());
        b.setWorkPlanId(workPlanId);
        b.setProjectId(t.getWorkPlan().getProject().getId());
        b.setOutlineLevel(t.getOutlineLevel());
        return b;
    }

    /** @return the names of the children of the task, in order */
    static String children(Long workPlanId, String name) {
        StringBuilder sb = new StringBuilder();
        for (Task c : task(workPlanId, name).getChildren()) {
            // Names are joined by a comma with no space; a task with no children gives "".
            sb.append(sb.length() == 0 ? "" : ",").append(c.getTaskInfo().getName());
        }
        return sb.toString();
    }
}
