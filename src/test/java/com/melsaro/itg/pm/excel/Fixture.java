package com.melsaro.itg.pm.excel;

import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.pmo.ProjectTypeImpl;
import com.melsaro.itg.test.WebServer;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.ResourceUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test data of the Excel and REST tests: projects with an active (empty) work plan, users and
 * their resources, and what the work plans hold afterwards.
 */
public final class Fixture {

    /** A project and its active work plan. */
    public static final class Plan {
        public final long projectId;
        public final long workPlanId;

        Plan(long projectId, long workPlanId) {
            this.projectId = projectId;
            this.workPlanId = workPlanId;
        }
    }

    private Fixture() {
    }

    private static Object run(HibernateTemplate t) {
        try {
            t.doRun();
            return t.getResult();
        } finally {
            HibernateUtil.closeServerSession();
        }
    }

    private static void sql(String statement, Object... args) throws Exception {
        Connection c = ServerConnectionImpl.openConnection();
        try {
            PreparedStatement ps = c.prepareStatement(statement);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
            if (!c.getAutoCommit()) {
                c.commit();
            }
        } finally {
            c.close();
        }
    }

    /** A project of the seeded project type in the default region, managed by "pm", with its work plan. */
    public static Plan newProject(final String name) throws Exception {
        WebServer.start();
        return (Plan) run(new HibernateTemplate() {
            protected void run() throws Exception {
                ProjectTypeImpl type = (ProjectTypeImpl) getSession().get(ProjectTypeImpl.class, Long.valueOf(1));
                ProjectImpl project = new ProjectImpl(type);
                project.setName(name);
                project.setRegion((Region) getSession().get(Region.class, Long.valueOf(1)));
                project.setProjectManager(new UserDAO(getSession()).getUserByUsername("pm"));
                // the plan period: January to December 2030
                List<?> periods = getSession().createQuery("from FiscalPeriod p where p.periodType = 4"
                        + " and p.startDate >= :from and p.startDate < :to order by p.startDate")
                        .setTimestamp("from", java.sql.Timestamp.valueOf("2030-01-01 00:00:00"))
                        .setTimestamp("to", java.sql.Timestamp.valueOf("2031-01-01 00:00:00")).list();
                project.setStartDatePeriod((FiscalPeriod) periods.get(0));
                project.setFinishDatePeriod((FiscalPeriod) periods.get(periods.size() - 1));
                getSession().save(project);
                WorkPlan wp = project.addWorkPlan(name);
                getSession().save(wp);
                getSession().flush();
                setResult(new Plan(project.getId().longValue(), wp.getId().longValue()));
            }
        });
    }

    /** A user with no access grants. */
    public static void addUser(String username) throws Exception {
        WebServer.start();
        sql("INSERT INTO KNTA_USERS (USER_ID, USERNAME, FIRST_NAME, LAST_NAME) VALUES (KNTA_USERS_S.NEXTVAL, ?, ?, 'Tester')",
                username, username);
    }

    /** @return "outline level|name" of the work plan's tasks in sequence order */
    public static List<String> outline(final long workPlanId) {
        return rows("select t.outlineLevel, t.taskInfo.name from Task t where t.workPlan.id = :id"
                + " order by t.sequenceNumber", "|", workPlanId, false);
    }

    /** @return "successor<-predecessor type" of the work plan's dependencies, sorted */
    public static List<String> dependencies(final long workPlanId) {
        List<String> rows = rows("select d.successor.taskInfo.name, d.predecessor.taskInfo.name, d.type"
                + " from Dependency d where d.successor.workPlan.id = :id", "<-", workPlanId, true);
        List<String> deps = new ArrayList<String>();
        for (String row : rows) {
            String[] p = row.split("<-");
            deps.add(p[0] + "<-" + p[1] + " " + p[2]);
        }
        Collections.sort(deps);
        return deps;
    }

    /** @return "task:username" of the work plan's assignments, sorted */
    public static List<String> assignments(final long workPlanId) {
        return rows("select w.task.taskInfo.name, w.resource.user.username from WorkUnit w"
                + " where w.task.workPlan.id = :id", ":", workPlanId, true);
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(final String hql, final String separator, final long id, boolean sort) {
        List<String> rows = (List<String>) run(new HibernateTemplate() {
            protected void run() {
                List<String> out = new ArrayList<String>();
                for (Object row : getSession().createQuery(hql).setLong("id", id).list()) {
                    StringBuilder sb = new StringBuilder();
                    for (Object v : (Object[]) row) {
                        if (sb.length() > 0) {
                            sb.append(separator);
                        }
                        sb.append(v);
                    }
                    out.add(sb.toString());
                }
                setResult(out);
            }
        });
        if (sort) {
            Collections.sort(rows);
        }
        return rows;
    }

    /** Waits (up to 5 s) for the project's work plans to be unlocked: an import unlocks on a thread of its own. */
    public static void awaitUnlocked(long projectId) throws Exception {
        for (int i = 0; i < 50; i++) {
            Connection c = ServerConnectionImpl.openConnection();
            try {
                PreparedStatement ps = c.prepareStatement(
                        "SELECT COUNT(*) FROM PM_WORK_PLANS WHERE PROJECT_ID = ? AND LOCK_REASON IS NOT NULL");
                ps.setLong(1, projectId);
                ResultSet rs = ps.executeQuery();
                rs.next();
                if (rs.getInt(1) == 0) {
                    return;
                }
            } finally {
                c.close();
            }
            Thread.sleep(100);
        }
    }

    public static String label(String key) {
        return ResourceUtil.getValue("WorkPlanResources", key);
    }

    /** Adds an open issue, risk and scope change, assigned to "pm", and a closed issue to the project. */
    public static void addRequests(long projectId) throws Exception {
        Long p = Long.valueOf(projectId);
        sql("INSERT INTO KCRT_REQUESTS (REQUEST_ID, REQUEST_NUMBER, REQUEST_TYPE_ID, PROJECT_ID, DESCRIPTION, STATUS_CODE,"
                + " PRIORITY_CODE, ASSIGNED_TO_USER_ID) VALUES (?, ?, 30001, ?, 'Server room too hot', 'OPEN', 'HIGH', 2)",
                Long.valueOf(projectId * 10 + 1), "I-" + projectId, p);
        sql("INSERT INTO KCRT_REQUESTS (REQUEST_ID, REQUEST_NUMBER, REQUEST_TYPE_ID, PROJECT_ID, DESCRIPTION, STATUS_CODE,"
                + " PROBABILITY_CODE, IMPACT_CODE, ASSIGNED_TO_USER_ID) VALUES (?, ?, 30002, ?, 'Vendor may be late', 'NEW',"
                + " 'LIKELY', 'SEVERE', 2)", Long.valueOf(projectId * 10 + 2), "R-" + projectId, p);
        sql("INSERT INTO KCRT_REQUESTS (REQUEST_ID, REQUEST_NUMBER, REQUEST_TYPE_ID, PROJECT_ID, DESCRIPTION, STATUS_CODE,"
                + " CR_LEVEL_CODE, SEVERITY_CODE, ASSIGNED_TO_USER_ID) VALUES (?, ?, 30003, ?, 'Add a second site',"
                + " 'PROPOSED', 'MAJOR', 'MEDIUM', 2)", Long.valueOf(projectId * 10 + 3), "S-" + projectId, p);
        sql("INSERT INTO KCRT_REQUESTS (REQUEST_ID, REQUEST_NUMBER, REQUEST_TYPE_ID, PROJECT_ID, DESCRIPTION, STATUS_CODE,"
                + " CLOSED_FLAG) VALUES (?, ?, 30001, ?, 'Old closed issue', 'CLOSED', 'Y')",
                Long.valueOf(projectId * 10 + 4), "C-" + projectId, p);
    }
}
