/*
 * Runs the ksc_update_workplan_status command from start to finish. Work plans and baselines are
 * made through the screen helpers of WorkPlanScreensTest, approve requests are saved for the
 * baselines, and the command runner is called while its console output is captured. Database
 * queries then check the approval flags, which baseline is active and the queued roll-ups. Other
 * cases check the refusals for another project's baseline, an unknown id and malformed options.
 */
package com.melsaro.itg.pm.workplan.web;

import static com.melsaro.itg.pm.workplan.web.WorkPlanScreensTest.createWorkPlan;
import static com.melsaro.itg.pm.workplan.web.WorkPlanScreensTest.newProject;
import static com.melsaro.itg.pm.workplan.web.WorkPlanScreensTest.newTemplate;
import static com.melsaro.itg.pm.workplan.web.WorkPlanScreensTest.post;
import static com.melsaro.itg.pm.workplan.web.WorkPlanScreensTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

import com.melsaro.itg.pm.workplan.web.WorkPlanScreensTest.Http;
import com.solbevex.pm.ChinaCustomsBaselineHelper;

import standin.workflow.CommandRunner;

/**
 * A baseline made on the work plan page is approved by the workflow step's special command
 * ksc_update_workplan_status, run by the command runner: the approval is recorded, the baseline
 * becomes the project's only active one and a cost roll-up of the project is queued. A command
 * with a bad option is refused.
 */
public class BaselineApprovalTest {

    /**
     * Swaps System.out for a buffer while the runner runs and restores it in finally, even if run
     * throws; the log is used as the assertion message, so a failure shows what the command
     * printed.
     */
    private static String run(String command, boolean expectSuccess) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        boolean ok;
        try {
            // Runs with an empty parameter map as the admin user.
            ok = CommandRunner.run(command, new HashMap<String, String>(), "admin");
        } finally {
            System.setOut(out);
        }
        String log = printed.toString("UTF-8");
        assertEquals(log, expectSuccess, ok);
        return log;
    }

    private static long baseline(Http http, long workPlanId, String name) throws Exception {
        post(http, "/workplan/CreateBaseline.do", "workPlanId", "" + workPlanId, "name", name);
        // The page must show the saved marker; the new baseline's id is then the plan whose master
        // is this work plan and whose name matches.
        assertTrue(http.text(), http.text().contains("id=\"saved\""));
        return ((Number) query("SELECT WORK_PLAN_ID FROM PM_WORK_PLANS WHERE MASTER_WORK_PLAN_ID = ? AND NAME = ?",
                workPlanId, name)).longValue();
    }

    @Test
    public void approvesABaselineThroughTheCommand() throws Exception {
        Http http = new Http("admin");
        long project = newProject("Approved plan");
        long wp = createWorkPlan(http, "projectId", "" + project, "option", "3", "templateId",
                "" + newTemplate("Approval template", 0));
        long first = baseline(http, wp, "First");
        long second = baseline(http, wp, "Second");
        // Approve requests are recorded for both baselines before the command runs.
        new ChinaCustomsBaselineHelper().saveBaselineApproveRequest(Long.valueOf(first), Long.valueOf(31));
        new ChinaCustomsBaselineHelper().saveBaselineApproveRequest(Long.valueOf(second), Long.valueOf(32));

        String log = run("ksc_update_workplan_status -project " + project + " -baseline " + first, true);
        assertTrue(log, log.contains("Done updating status."));
        assertEquals("Y", query("SELECT APPROVED FROM PM_BASELINES_APPROVE_STATUS WHERE BASELINE_ID = ?", first));
        assertEquals("Y", query("SELECT IS_ACTIVE_FLAG FROM PM_WORK_PLANS WHERE WORK_PLAN_ID = ?", first));

        // The options are given in a different order and case; approving the second baseline moves
        // the active flag from the first to it.
        run("ksc_update_workplan_status -BASELINE " + second + " -Project " + project, true);
        assertEquals("Y", query("SELECT APPROVED FROM PM_BASELINES_APPROVE_STATUS WHERE BASELINE_ID = ?", second));
        assertEquals("N", query("SELECT IS_ACTIVE_FLAG FROM PM_WORK_PLANS WHERE WORK_PLAN_ID = ?", first));
        assertEquals("Y", query("SELECT IS_ACTIVE_FLAG FROM PM_WORK_PLANS WHERE WORK_PLAN_ID = ?", second));
        // Two roll-ups are queued for the project, one for each command run.
        assertEquals(2, ((Number) query("SELECT COUNT(*) FROM ITG_PENDING_ROLLUPS WHERE SOURCE_ENTITY_ID = 6 AND "
                + "SOURCE_ENTITY_PRIMARY_KEY = ? AND TARGET_ENTITY_PRIMARY_KEY = ? AND CONDITIONS = 41", project, project))
                .intValue());
    }

    @Test
    public void approvesNoBaselineOfAnotherProjectOrNone() throws Exception {
        Http http = new Http("admin");
        long project = newProject("Own baseline");
        long wp = createWorkPlan(http, "projectId", "" + project, "option", "3", "templateId",
                "" + newTemplate("Own baseline template", 0));
        long own = baseline(http, wp, "Own");
        run("ksc_update_workplan_status -project " + project + " -baseline " + own, true);

        // A baseline of another project's work plan, made with option 2 and no template.
        long other = baseline(http, createWorkPlan(http, "projectId", "" + newProject("Other baseline"), "option", "2"),
                "Other");
        // 999999 stands for an id with no baseline; both runs must fail and leave the project's
        // own baseline active.
        for (long baselineId : new long[] { other, 999999 }) {
            run("ksc_update_workplan_status -project " + project + " -baseline " + baselineId, false);
            assertEquals("Y", query("SELECT IS_ACTIVE_FLAG FROM PM_WORK_PLANS WHERE WORK_PLAN_ID = ?", own));
        }
    }

    @Test
    public void refusesABadOption() throws Exception {
        // A non-numeric project gives invalid options; a missing baseline option gives the wrong
        // number of parameters.
        String log = run("ksc_update_workplan_status -project abc -baseline 1", false);
        assertTrue(log, log.contains("Invalid Options."));
        log = run("ksc_update_workplan_status -project 1", false);
        assertTrue(log, log.contains("Wrong number of parameters"));
        assertFalse(log, log.contains("Done updating status."));
    }
}
