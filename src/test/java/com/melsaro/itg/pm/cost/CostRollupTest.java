/*
 * Each test signs in, builds a project through CostFixture on a new project type with CPI and SPI
 * health thresholds, commits, then runs the cost roll-up, either queued and worked off by
 * CostRollupService or called directly through ProjectCostUtil, and reads the root or child task
 * costs back. The shared TASKS table plans 500 + 1000 = 1500 and spends 400 + 600 = 1000, with
 * Design done and Build half done. project and rootCost close the server session around their
 * work, so every read loads committed values instead of cached objects. The last test writes
 * financial summary rows by SQL and checks the budget overrun, the project's cost health and the
 * cost exception derived from it.
 */
package com.melsaro.itg.pm.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.core.cost.CostRollupService;
import com.melsaro.itg.core.cost.dao.PendingCostRollupDAO;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultCount;
import com.melsaro.itg.fm.service.FMServiceFactory;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskCost;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.test.WebServer;
import com.melsaro.itg.util.HibernateUtil;

/**
 * The cost roll-up of work plans (queued after a save, worked off by the cost roll-up service)
 * with earned value and cost health, and the project cost health from the financial summary.
 */
public class CostRollupTest {

    /** Design 500 planned, done, 400 spent; Build 1000 planned, half done, 600 spent. */
    private static final Object[][] TASKS = {
        {"Design", "2026-03-02 08:00", "2026-03-06 16:00", "500", 100, "400"},
        {"Build", "2026-03-09 08:00", "2026-03-13 16:00", "1000", 50, "600"}};

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    /** CPI red/yellow/green 0.8/0.9/1.2 and SPI red/yellow/green at the given values. */
    private static ProjectType type(Session s, String name, double spiRed, Object... more) {
        Object[] settings = {"CPI.enabled", Boolean.TRUE, "CPIRedRule.threshold", 0.8, "CPIYellowRule.threshold", 0.9,
            "CPIGreenRule.threshold", 1.2, "SPI.enabled", Boolean.TRUE, "SPIRedRule.threshold", spiRed,
            "SPIYellowRule.threshold", 0.9, "SPIGreenRule.threshold", 1.2};
        // Appends the extra name/value pairs after the fixed thresholds, keeping every pair
        // aligned as CostFixture.projectType reads them.
        Object[] all = new Object[settings.length + more.length];
        System.arraycopy(settings, 0, all, 0, settings.length);
        System.arraycopy(more, 0, all, settings.length, more.length);
        return CostFixture.projectType(s, name, all);
    }

    private static Long project(String name, ProjectType type) throws Exception {
        Session s = HibernateUtil.getServerSession();
        // Expects the caller to have begun a transaction on the server session; the commit below
        // ends it.
        WorkPlan wp = CostFixture.workPlan(s, type, name, TASKS);
        CostFixture.baseline(s, wp);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        // The id was assigned when the project was saved, so it can still be read after the
        // session closes.
        return wp.getProject().getId();
    }

    private static TaskCost rootCost(Long projectId) {
        // Closing first drops the session's cached objects, so the project is loaded again with
        // what the roll-up wrote.
        HibernateUtil.closeServerSession();
        Project p = new ProjectDAO(HibernateUtil.getServerSession()).getProjectById(projectId);
        return p.getActiveWorkPlan().getRootNode().getTaskCost();
    }

    /**
     * A save queues the roll-up; the service rolls up EV 1000, PV 1500, AC 1000 on the root and,
     * the type tracking financials with no budget-overrun setting, takes the root's health as the
     * project's cost health.
     */
    @Test
    public void rollupQueuedAfterASaveIsRunByTheService() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        Long projectId = project("Rolled up", type(s, "Roll-up type", 0.6, "CE.enableFM", Boolean.TRUE));

        // Queues a pending roll-up for the project; the service run on the next line works it off.
        ProjectCostUtil.insertCostRollup(projectId);
        new CostRollupService().runService("test", null, null);

        TaskCost root = rootCost(projectId);
        // EV is Design's 500 done plus half of Build's 1000 = 1000; PV is the whole 1500 planned;
        // AC is 400 + 600 = 1000.
        assertEquals(1000, root.getEarnedValue().getLocalValue().doubleValue(), 0.01);
        assertEquals(1500, root.getPlannedValue().getLocalValue().doubleValue(), 0.01);
        assertEquals(1000, root.getActual().getTotalCost().getLocalValue().doubleValue(), 0.01);
        // CPI = EV / AC = 1000 / 1000 = 1.0; SPI = EV / PV = 1000 / 1500 ≈ 0.67, inside the 0.04
        // tolerance of 0.7, and between red 0.6 and yellow 0.9, hence yellow.
        assertEquals(1.0, root.getCPI().doubleValue(), 0.001);
        assertEquals(0.7, root.getSPI().doubleValue(), 0.04);
        assertEquals("YELLOW", root.getHealth().getCode());
        // No pending roll-up remains for the project once the service has run.
        assertNull(new PendingCostRollupDAO(HibernateUtil.getServerSession()).findEarliestRollupAffectingProject(projectId));
        // With CE.enableFM set and no OPC setting, the project's cost health is the root's yellow.
        assertEquals("YELLOW", ((ProjectImpl) new ProjectDAO(HibernateUtil.getServerSession()).getProjectById(projectId)).getCostHealth());
    }

    /**
     * The planned-cost roll-up that creating a baseline on the screen queues, and a full roll-up
     * queued behind it: the service runs them together, so the actual cost is rolled up too.
     */
    @Test
    public void fullRollupQueuedBehindABaselineRollupRuns() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        WorkPlan wp = CostFixture.workPlan(s, type(s, "Queue type", 0.6), "Queued", TASKS);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        // Creating baseline B1 through the screen action queues a planned-cost roll-up; the status
        // assertion shows the response body when it fails.
        WebServer.Response r = WebServer.post("/workplan/CreateBaseline.do", "admin", "application/x-www-form-urlencoded",
                ("workPlanId=" + wp.getId() + "&name=B1").getBytes(StandardCharsets.UTF_8));
        assertEquals(r.body, 200, r.status);

        // A full roll-up queued behind the baseline one; the root's actual cost 400 + 600 = 1000
        // shows it ran.
        ProjectCostUtil.insertCostRollup(wp.getProject().getId());
        new CostRollupService().runService("test", null, null);

        assertEquals(1000, rootCost(wp.getProject().getId()).getActual().getTotalCost().getLocalValue().doubleValue(), 0.01);
    }

    /** EV 5600 / AC 4000 is a CPI of 1.4; EV 2400 / AC 3200 is 0.75, below the red threshold 0.8. */
    @Test
    public void indicesKeepTheirDecimals() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        WorkPlan wp = CostFixture.workPlan(s, type(s, "Index type", 0.6), "Indices", new Object[][] {
            {"Design", "2026-03-02 08:00", "2026-03-06 16:00", "5600", 100, "4000"},
            {"Build", "2026-03-09 08:00", "2026-03-13 16:00", "2400", 100, "3200"}});
        CostFixture.baseline(s, wp);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        // Runs the roll-up directly and synchronously for the project, with every flag true.
        ProjectCostUtil.runCostRollupWithProjectId(wp.getProject().getId(), true, true, true, true, true, true);

        List<Task> tasks = new ProjectDAO(HibernateUtil.getServerSession()).getProjectById(wp.getProject().getId())
                .getActiveWorkPlan().getRootNode().getChildren();
        // Design: 5600 / 4000 = 1.4; Build: 2400 / 3200 = 0.75, below the red CPI threshold 0.8,
        // so red. The 0.0001 tolerance fails if 0.75 were rounded to one decimal.
        assertEquals(1.4, tasks.get(0).getTaskCost().getCPI().doubleValue(), 0.0001);
        assertEquals(0.75, tasks.get(1).getTaskCost().getCPI().doubleValue(), 0.0001);
        assertEquals("RED", tasks.get(1).getTaskCost().getHealth().getCode());
    }

    /**
     * With PV_USE_ACTIVE_BASELINE_DATES unset, a task slipped to 2030 whose baseline (March 2026)
     * is past has its whole baseline cost as planned value.
     */
    @Test
    public void plannedValueOfASlippedTaskFollowsItsBaseline() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        WorkPlan wp = CostFixture.workPlan(s, type(s, "Slip type", 0.6), "Slipped", new Object[][] {
            {"Design", "2026-03-02 08:00", "2026-03-06 16:00", "500"}});
        CostFixture.baseline(s, wp);
        // Design is moved to March 2030 after the baseline was taken, so the baseline keeps its
        // March 2026 dates.
        Task design = wp.getRootNode().getChildren().get(0);
        design.getSchedule().setScheduledStart(CostFixture.d("2030-03-04 08:00"));
        design.getSchedule().setScheduledFinish(CostFixture.d("2030-03-08 16:00"));
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        ProjectCostUtil.runCostRollupWithProjectId(wp.getProject().getId(), true, true, true, true, true, true);

        // Planned value follows the past baseline dates, so it is the whole 500 although the
        // current schedule lies ahead.
        assertEquals(500, rootCost(wp.getProject().getId()).getPlannedValue().getLocalValue().doubleValue(), 0.01);
    }

    /** SPI 0.7: below the yellow threshold 0.9 is yellow; below a red threshold 0.75 it is red. */
    @Test
    public void healthIsRedBelowTheRedThreshold() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // Same TASKS data as the first test: SPI 1000 / 1500 ≈ 0.67 is now under the red threshold
        // 0.75, so the root turns red where it was yellow.
        Long projectId = project("Red", type(s, "Red type", 0.75));

        ProjectCostUtil.runCostRollupWithProjectId(projectId, true, true, true, true, true, true);

        assertEquals("RED", rootCost(projectId).getHealth().getCode());
    }

    /**
     * Financial summary of the project's request: 1000 forecast, 1250 spent so far; overrun 25%
     * is past the OPC red threshold 20, so the project's cost health turns red on saving the
     * period sums, and the overrun shows as a cost exception.
     */
    @Test
    public void projectCostHealthFromTheBudgetOverrun() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // Adds financial tracking and OPC budget-overrun thresholds: yellow at 10, red at 20.
        ProjectType type = type(s, "FM type", 0.6, "CE.enableFM", Boolean.TRUE, "OPC.enabled", Boolean.TRUE,
                "OPCYellowRule.threshold", 10.0, "OPCRedRule.threshold", 20.0);
        Long projectId = project("Overrun", type);
        // project() committed and closed the session, so a new session and transaction are needed
        // to link request 3001 to the project.
        s = HibernateUtil.getServerSession();
        s.beginTransaction();
        ((ProjectImpl) new ProjectDAO(s).getProjectById(projectId)).setPFMRequestId(Integer.valueOf(3001));
        // Summary 71 of request 3001 refers to forecast 72 and has the project id as its parent
        // id.
        s.createSQLQuery("INSERT INTO FM_FINANCIAL_SUMMARY (FINANCIAL_SUMMARY_ID, PARENT_REQUEST_ID, PARENT_ENTITY_ID, PARENT_ID, "
                + "FORECAST_ID) VALUES (71, 3001, 6, ?, 72)").setLong(0, projectId.longValue()).executeUpdate();
        // One line for fiscal period 75: forecast 1000, actual 1250, an overrun of (1250 - 1000) /
        // 1000 = 25%.
        s.createSQLQuery("INSERT INTO FM_FORECAST_ACTUAL_LINES (LINE_ID, FORECAST_ID, FISCAL_PERIOD_ID, FORECAST_AMOUNT, ACTUAL_AMOUNT) "
                + "VALUES (73, 72, 75, 1000, 1250)").executeUpdate();
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        // Saving the period sums of summary 71 sets the project's budget overrun and cost health.
        FMServiceFactory.getService().savePeriodSum(Long.valueOf(71));

        HibernateUtil.closeServerSession();
        Project p = new ProjectDAO(HibernateUtil.getServerSession()).getProjectById(projectId);
        // 25 is above the red threshold 20, so the project's cost health is red.
        assertEquals(25f, p.getBudgetOverrun(), 0.001f);
        assertEquals("RED", ((ProjectImpl) p).getCostHealth());
        List exceptions = CostHealth.createCostExceptionsForProject(p, request());
        // The overrun exception is expected to be the last in the list.
        ExceptionRuleResultCount overrun = (ExceptionRuleResultCount) exceptions.get(exceptions.size() - 1);
        assertEquals("CostHealthOPCViolation", overrun.getExceptionName());
        assertEquals("25%", overrun.getDetails());
    }

    private static HttpServletRequest request() {
        // A request proxy whose getLocale answers Locale.US and whose other methods return null; a
        // method with a primitive return type would throw NullPointerException on that null.
        return (HttpServletRequest) Proxy.newProxyInstance(CostRollupTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getLocale".equals(method.getName()) ? Locale.US : null;
                    }
                });
    }
}
