/*
 * Builds a work plan of zero-cost tasks dated relative to now, writes each task's time of day to
 * user data field 20 for finish cases or 19 for start cases, and enables both late rules at a
 * 30-minute threshold on project type 1 through the settings screen. It then queues the plan, runs
 * the exception-rule service, and expects exceptions only on the two tasks 31 minutes past. Since
 * the dates follow the clock, the 29-minute tasks stay inside only while the run completes within
 * about a minute.
 */
package com.melsaro.itg.pm.cost;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.engine.exception.PendingExceptions;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResult;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleService;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.test.WebServer;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Tiny tasks whose start or finish time of day (user data 19 and 20) is more than the threshold
 * (30 minutes) past are flagged by the exception-rule service after their work plan is queued,
 * once the rules are enabled on the project-type screen for the seeded project type.
 */
public class TinyTaskExceptionRuleTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    @Test
    public void tasksJustPastTheLimitAreFlaggedThoseJustInsideAreNot() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // Start equals finish except in the third row, which started 2880 minutes (two days)
        // earlier and finishes 29 minutes ago, so only the finish counts for finish cases.
        Object[][] tasks = {{"Finish past", minutesAgo(31), minutesAgo(31), "0"}, {"Finish inside", minutesAgo(29), minutesAgo(29), "0"},
            {"Finish inside, started two days ago", minutesAgo(29 + 2880), minutesAgo(29), "0"},
            {"Start past", minutesAgo(31), minutesAgo(31), "0"}, {"Start inside", minutesAgo(29), minutesAgo(29), "0"}};
        WorkPlan wp = CostFixture.workPlan(s, "Tiny", tasks);
        wp.getRootNode().getTaskInfo().setStatus(TaskStatus.ACTIVE);
        for (Task t : wp.getRootNode().getChildren()) {
            String name = t.getTaskInfo().getName();
            // Taken from the scheduled start with a leading space; for the third row the start two
            // days back has the same time of day as its finish.
            String time = " " + new SimpleDateFormat("HH:mm:ss").format(t.getSchedule().getScheduledStart());
            // Finish tasks get field 20 and ACTIVE status; start tasks get field 19 and READY.
            t.getUserData().setDatum(name.startsWith("Finish") ? 20 : 19, "tiny" + time, time);
            t.getTaskInfo().setStatus(name.startsWith("Finish") ? TaskStatus.ACTIVE : TaskStatus.READY);
        }
        new WorkPlanDAO(s).persist(wp);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        // Status 200 shows the settings screen accepted the two rules and their 30-minute
        // thresholds.
        assertEquals(200, settings("&tinyTasksOrMilestonesFinishLateEnabled=on&tinyTasksOrMilestonesFinishLateThreshold=30"
                + "&tinyTasksOrMilestonesStartingLateEnabled=on&tinyTasksOrMilestonesStartingLateThreshold=30"));

        ExceptionRuleService.updatePendingException(wp, PendingExceptions.ALL);
        new ExceptionRuleService().runService("test", null, null);

        List<String> flagged = new ArrayList<String>();
        for (Task t : new WorkPlanDAO(HibernateUtil.getServerSession()).getWorkPlanById(wp.getId()).getRootNode().getChildren()) {
            for (ExceptionRuleResult e : t.getExceptions()) {
                flagged.add(t.getTaskInfo().getName() + ":" + e.getExceptionName() + ":" + e.getDetails());
            }
        }
        // Details carry the minutes late, 31; neither 29-minute task appears.
        assertEquals("[Finish past:TinyTaskOverdueFinishExceptionRule:31, Start past:TinyTaskOverdueStartExceptionRule:31]",
                flagged.toString());
        // Reached only if the assertions pass, so a failing run leaves the rules enabled on
        // project type 1.
        settings("");
    }

    /** Saves the settings screen of the seeded project type 1 with the given fields. */
    private static int settings(String fields) throws Exception {
        // Posts the form as admin to the project-type save action for type 1 and returns only the
        // HTTP status.
        return WebServer.post("/project/SaveProjectType.do", "admin", "application/x-www-form-urlencoded",
                ("projectTypeId=1" + fields).getBytes(StandardCharsets.UTF_8)).status;
    }

    private static String minutesAgo(int minutes) {
        // The extra second and the format, which drops seconds, both push the time earlier: 29
        // minutes becomes between 29 min 1 s and 30 min before now. minutes * 60000L is computed
        // as a long.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - minutes * 60000L - 1000));
    }
}
