/*
 * Runs the work-plan service against a fresh fixture plan in each test. Each test signs in as the
 * administrator, creates a uniquely named project and plan, calls the service and then re-reads
 * tasks by name through the thread's server session. The session is closed between a service call
 * and the reads that check it, so the assertions see committed rows rather than objects cached in
 * the session. Refusals surface either as an InfrastructureException whose cause holds the real
 * reason or as warning exceptions, and most refusal tests also check that the tree was left as it
 * was.
 */
package com.melsaro.itg.pm.service.impl;

import static com.melsaro.itg.pm.service.impl.WorkPlanFixture.bean;
import static com.melsaro.itg.pm.service.impl.WorkPlanFixture.children;
import static com.melsaro.itg.pm.service.impl.WorkPlanFixture.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.StaleTaskException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.exceptions.WorkPlanLockedException;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.loader.Result;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.workplan.web.WorkPlanViewSettingsUtils;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * The work-plan service on saved work plans: the paged view with its stored settings,
 * the edits of the task tree, scheduling, statuses and milestones, and the rules they keep.
 */
public class WorkPlanServiceImplTest {

    private final WorkPlanServiceImpl svc = (WorkPlanServiceImpl) PmServiceFactory.getWorkPlanService();
    /**
     * Id of the work plan made before each test; a new plan per test keeps one test's edits out of
     * the others.
     */
    private Long wp;

    @Before
    public void createWorkPlan() throws Exception {
        WorkPlanFixture.signIn();
        // The nanoTime suffix keeps the project and plan names distinct across tests and runs.
        wp = WorkPlanFixture.createWorkPlan("P" + System.nanoTime());
    }

    @After
    public void close() {
        // Releases any session the test left open, so the next test starts with a fresh one.
        HibernateUtil.closeServerSession();
    }

    private User user() {
        return (User) ContextFactory.getThreadContext().get("USER");
    }

    /**
     * Row names in view order; row 0 is the root task, which is why the assertions below take
     * subList(1, 5).
     */
    private List rowNames(Result r) {
        List<String> names = new ArrayList<String>();
        for (Object o : r.getRows()) {
            names.add(((TaskBean) o).getName());
        }
        return names;
    }

    @Test
    public void loadsPagesOfTheViewWithTheStoredSettings() {
        // With no view name the service still returns settings, and for this user they name the
        // schedule view.
        WorkPlanViewSettings settings = svc.loadWorkPlanViewSettings(user(), wp, null);
        assertEquals("scheduleView", settings.getViewName());
        // Five tasks in all: the root plus Design, Build, Code and Test in outline order, so Code
        // is row 3.
        Result all = svc.loadTasks(WorkPlanViewSettingsUtils.generateView(settings), user().getId());
        assertEquals(Integer.valueOf(5), all.getTotalTasks());
        assertEquals("[Design, Build, Code, Test]", rowNames(all).subList(1, 5).toString());
        TaskBean code = (TaskBean) all.getRows().get(3);
        assertEquals("Design", ((DependencyBean) code.getPredecessors().get(0)).getTaskName());
        // Code's ancestors are Build and the root, hence two.
        assertEquals(2, code.getAncestors().size());

        // The extra argument limits the page to two rows; with five tasks more remain, so hasNext
        // is true.
        Result page = svc.loadTasks(WorkPlanViewSettingsUtils.generateView(settings, 2), user().getId());
        assertEquals(rowNames(page).toString() + page.getRows(), 2, page.getRows().size());
        assertTrue(page.isHasNext());

        // collapsing Build is kept in the settings store for the next load
        settings.setAttribute("collapsedSummaryTaskIds", String.valueOf(task(wp, "Build").getId()));
        // Closing the session after the save makes the reload read the stored settings instead of
        // the object just changed.
        svc.saveWorkPlanViewSettings(settings);
        HibernateUtil.closeServerSession();
        settings = svc.loadWorkPlanViewSettings(user(), wp, "scheduleView");
        // With Build collapsed its children Code and Test are hidden, leaving the root, Design and
        // Build: three rows.
        assertEquals(3, svc.loadTasks(WorkPlanViewSettingsUtils.generateView(settings), user().getId()).getRows().size());
    }

    @Test
    public void savesAddsMovesCopiesAndDeletesTasks() throws Exception {
        // The bean carries the id and version of the stored task, so the save renames that task
        // rather than adding one.
        TaskBean design = bean(wp, "Design");
        design.setName("Design spec");
        svc.saveTasks(Collections.singletonList(design), 0, null);
        HibernateUtil.closeServerSession();

        TaskBean deploy = new TaskBean();
        deploy.setName("Deploy");
        deploy.setOutlineLevel(Long.valueOf(2));
        // Outline level 2 makes Deploy a child of the root, added after Build.
        svc.addTasksAfter(Collections.singletonList(deploy), task(wp, "Build").getId());
        HibernateUtil.closeServerSession();
        // The root's name is read through Build's parent instead of being written out.
        assertEquals("Design spec,Build,Deploy", children(wp, task(wp, "Build").getParent().getTaskInfo().getName()));

        // Moving Test before Code reverses the order of Build's two children.
        svc.moveTasksBefore(Collections.singletonList(bean(wp, "Test")), bean(wp, "Code"), user().getId(), false);
        HibernateUtil.closeServerSession();
        assertEquals("Test,Code", children(wp, "Build"));

        BitSet fields = new BitSet();
        // The SCHEDULES bit selects what the copy takes over from Design spec.
        fields.set(Task.CopyField.SCHEDULES.intValue());
        svc.copyTasksBefore(Collections.singletonList(bean(wp, "Design spec")), bean(wp, "Deploy"), fields, false);
        HibernateUtil.closeServerSession();
        String root = task(wp, "Build").getParent().getTaskInfo().getName();
        assertEquals("Design spec,Build,Design spec,Deploy", children(wp, root));
        // Counting the five tasks before it in outline order (Design spec, Build, Test, Code and
        // the copy), Deploy is sixth.
        assertEquals(Long.valueOf(6), task(wp, "Deploy").getSequenceNumber());

        // the subtree statements of the delete run on the Oracle stand-in
        Long build = task(wp, "Build").getId();
        // Build's id is read first and the session closed, so the delete runs in a session of its
        // own and not against the tree loaded here.
        HibernateUtil.closeServerSession();
        svc.deleteTasks(build.longValue(), user().getId(), false);
        HibernateUtil.closeServerSession();
        // After the delete Build is expected to have no children left, and Code can no longer be
        // found.
        assertEquals("", children(wp, "Build"));
        assertNull(task(wp, "Code"));
    }

    private static java.util.Date day(String d) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(d);
    }

    @Test
    public void schedulesByTheCriticalPathOnWorkingDays() throws Exception {
        // Monday 2 March 2026: Design Mon-Wed, Code Thu-Fri, Test the Monday after the weekend
        SchedulingResult r = svc.schedule(day("2026-03-02 00:00"), wp.longValue(), null, null, 0);
        // Three tasks are expected as scheduled; the dates below follow from the durations, 08:00
        // to 16:00 working days and the predecessor chain.
        assertEquals(3, r.getTasksScheduled());
        HibernateUtil.closeServerSession();
        assertEquals(day("2026-03-02 08:00"), task(wp, "Design").getSchedule().getScheduledStart());
        assertEquals(day("2026-03-04 16:00"), task(wp, "Design").getSchedule().getScheduledFinish());
        assertEquals(day("2026-03-05 08:00"), task(wp, "Code").getSchedule().getScheduledStart());
        assertEquals(day("2026-03-09 08:00"), task(wp, "Test").getSchedule().getScheduledStart());
        // Build's finish rolls up from its last child, Test, which ends on Monday at 16:00.
        assertEquals(day("2026-03-09 16:00"), task(wp, "Build").getSchedule().getScheduledFinish());
        // Code sits on the chain Design, Code, Test that sets the plan's end, so it is marked
        // critical.
        assertTrue(task(wp, "Code").getTaskInfo().isCriticalPathTask());
    }

    @Test
    public void changesStatusesAndFindsMilestones() throws Exception {
        // Activating the plan makes the root Active; Code, still waiting on Design, becomes
        // pending predecessor.
        svc.updateWorkPlanStatus(wp, "Active");
        HibernateUtil.closeServerSession();
        assertSame(TaskStatus.ACTIVE, task(wp, "Build").getParent().getTaskInfo().getStatus());
        assertSame(TaskStatus.PENDING_PREDECESSOR, task(wp, "Code").getTaskInfo().getStatus());

        try {
            // On hold is refused for a leaf task; the WarningException is wrapped in an
            // InfrastructureException, so the message key is read from the cause.
            svc.updateTaskStatus(task(wp, "Design").getId().longValue(), TaskStatus.ON_HOLD);
            fail("a leaf task was put on hold");
        } catch (InfrastructureException e) {
            assertEquals("invalidTaskStatus", ((WarningException) e.getCause()).getMessageKey());
        }
        HibernateUtil.closeServerSession();

        // Design done by its actuals: it completes and Code no longer waits for it
        TaskBean done = bean(wp, "Design");
        // Only the actuals are sent: 100 percent complete with an actual start and finish is
        // expected to complete Design.
        done.setActuals(new TaskActualsBean());
        done.getActuals().setPercentComplete(Double.valueOf(100));
        done.getActuals().setActualStart(day("2026-03-02 08:00"));
        done.getActuals().setActualFinish(day("2026-03-04 16:00"));
        svc.saveTasks(Collections.singletonList(done), 2, null);
        HibernateUtil.closeServerSession();
        assertSame(TaskStatus.COMPLETED, task(wp, "Design").getTaskInfo().getStatus());
        assertSame(TaskStatus.READY, task(wp, "Code").getTaskInfo().getStatus());

        TaskBean test = bean(wp, "Test");
        // Test is flagged both as a milestone and as a major one; with true as the second
        // argument, it is expected to be the project's only milestone returned.
        test.setMarkAsMilestone(true);
        test.setMajorMilestone(true);
        svc.saveTasks(Collections.singletonList(test), 0, null);
        HibernateUtil.closeServerSession();
        List milestones = svc.getMilestones(task(wp, "Test").getWorkPlan().getProject().getId(), true);
        assertEquals(1, milestones.size());
        assertEquals("Test", ((TaskBean) milestones.get(0)).getName());
    }

    @Test
    public void completingOrCancellingATaskReadiesItsSuccessor() {
        // Completing Design, Code's only predecessor, makes Code Ready.
        svc.updateTaskStatus(task(wp, "Design").getId().longValue(), TaskStatus.COMPLETED);
        HibernateUtil.closeServerSession();
        assertSame(TaskStatus.COMPLETED, task(wp, "Design").getTaskInfo().getStatus());
        assertSame(TaskStatus.READY, task(wp, "Code").getTaskInfo().getStatus());
        HibernateUtil.closeServerSession();

        // A cancelled predecessor releases its successor as well, so Test becomes Ready.
        svc.updateTaskStatus(task(wp, "Code").getId().longValue(), TaskStatus.CANCELLED);
        HibernateUtil.closeServerSession();
        assertSame(TaskStatus.CANCELLED, task(wp, "Code").getTaskInfo().getStatus());
        assertSame(TaskStatus.READY, task(wp, "Test").getTaskInfo().getStatus());
    }

    @Test
    public void refusesADependencyCycle() {
        TaskBean design = bean(wp, "Design");
        DependencyBean afterTest = new DependencyBean();
        // Making Test a predecessor of Design closes a loop with the existing links Design to Code
        // and Code to Test.
        afterTest.setTaskId(task(wp, "Test").getId());
        design.setPredecessors(new ArrayList(Arrays.asList(afterTest)));
        // The session is closed after the beans are built, so the save loads its tasks fresh.
        HibernateUtil.closeServerSession();
        try {
            svc.saveTasks(Collections.singletonList(design), 0, null);
            fail("the cycle Design -> Code -> Test -> Design was saved");
        } catch (InfrastructureException e) {
            assertTrue(e.getCause() instanceof CycleException);
        }
        HibernateUtil.closeServerSession();
        // Design still has no predecessors, so nothing of the refused save was written.
        assertTrue(task(wp, "Design").getPredecessors().isEmpty());
    }

    @Test
    public void refusesToScheduleAWorkPlanLockedByAnother() throws Exception {
        // Locks the plan in a separate unit of work, as another client would, passing the lock
        // string as given.
        HibernateTemplate other = new HibernateTemplate() {
            protected void run() {
                new WorkPlanDAO(getSession()).getWorkPlanById(wp).lock("excel sync");
            }
        };
        other.doRun();
        HibernateUtil.closeServerSession();
        try {
            svc.schedule(day("2026-03-02 00:00"), wp.longValue(), null, null, 0);
            fail("a locked work plan was scheduled");
        } catch (InfrastructureException e) {
            // Scheduling is refused, and the lock exception is the cause of the wrapper.
            assertTrue(e.getCause() instanceof WorkPlanLockedException);
        }
    }

    @Test
    public void refusesToMoveAStaleTask() throws Exception {
        TaskBean stale = bean(wp, "Test");
        // A version one below the stored one makes the bean outdated, as though the task had been
        // saved again since it was read.
        stale.setVersion(Long.valueOf(stale.getVersion().longValue() - 1));
        HibernateUtil.closeServerSession();
        try {
            svc.moveTasksBefore(Collections.singletonList(stale), bean(wp, "Code"), user().getId(), false);
            fail("a stale task was moved");
        } catch (WarningsException e) {
            // The stale task is reported as the first warning of a WarningsException, not as a
            // wrapped cause.
            assertTrue(e.getWarnings().get(0) instanceof StaleTaskException);
        }
        HibernateUtil.closeServerSession();
        // The order is still Code,Test, so the refused move changed nothing.
        assertEquals("Code,Test", children(wp, "Build"));
        assertFalse(task(wp, "Test").getTaskInfo().getStatus() == null);
    }

    @Test
    public void refusesToCopyUnderATaskTheUserMayNotEdit() throws Exception {
        TaskBean code = bean(wp, "Code");
        TaskBean design = bean(wp, "Design");
        // the user may edit projects, but neither manages this one nor owns a task of it
        ContextFactory.getThreadContext().put("ACCESS_GRANTS",
                new AccessGrantBean(Arrays.asList("canEditProjects", "canViewProjects")));
        HibernateUtil.closeServerSession();
        try {
            // Copies Design before Code, that is, under Build.
            svc.copyTasksBefore(Collections.singletonList(design), code, new BitSet(), false);
            fail("a task was copied under a task the user may not edit");
        } catch (WarningException e) {
            assertEquals("exception.taskOwner.cannotDeleteTask", e.getMessageKey());
        } finally {
            // Signing in again in finally restores the administrator's grants, so the checks that
            // follow run with full access.
            WorkPlanFixture.signIn();
        }
        HibernateUtil.closeServerSession();
        assertEquals("Code,Test", children(wp, "Build"));
    }

    @Test
    public void progressBarCountsTheProjectsRequests() throws Exception {
        Long project = task(wp, "Design").getWorkPlan().getProject().getId();
        HibernateUtil.closeServerSession();
        // The rows are inserted with plain JDBC on a server connection, outside Hibernate, and the
        // counting helper reads them from the database.
        java.sql.Connection c = com.solbevex.core.server.ServerConnectionImpl.openConnection();
        try {
            java.sql.Statement st = c.createStatement();
            // two open issues and a closed one, a risk; request types 30001 issue, 30002 risk
            String[] rows = { "30001, 'N'", "30001, 'N'", "30001, 'Y'", "30002, 'N'" };
            for (int i = 0; i < rows.length; i++) {
                // Request ids are project id times 10 plus i: project 42 gives 420 to 423,
                // distinct for the four rows.
                st.executeUpdate("INSERT INTO KCRT_REQUESTS (REQUEST_ID, REQUEST_TYPE_ID, CLOSED_FLAG, PROJECT_ID)"
                        + " VALUES (" + (project.longValue() * 10 + i) + ", " + rows[i] + ", " + project + ")");
            }
            st.close();
        } finally {
            c.close();
        }
        com.solbevex.pm.PMDataProviderHelper counts = com.solbevex.pm.PMDataProviderHelper.getInstance();
        // The issue total counts only open issues: 2. The all-status count includes the closed
        // one: 3. There is one risk, and no scope-change rows were added: 0.
        assertEquals(Integer.valueOf(2), counts.getIssuesTotalCountForProject(project, Integer.valueOf(1)));
        assertEquals(Integer.valueOf(3), counts.getAllStatusIssuesTotalCountForProject(project, Integer.valueOf(1)));
        assertEquals(Integer.valueOf(1), counts.getRisksTotalCountForProject(project, Integer.valueOf(1)));
        assertEquals(Integer.valueOf(0), counts.getScopeChangesTotalCountForProject(project, Integer.valueOf(1)));
    }
}
