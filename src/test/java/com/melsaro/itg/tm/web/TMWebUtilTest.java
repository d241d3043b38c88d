/*
 * Checks TMWebUtil against time sheets built by TimeSheetFixture plus extra rows inserted by plain
 * SQL. Each test commits its setup, then closes the thread's server session and opens a new one,
 * so the helpers read objects loaded from the committed rows rather than ones cached by the
 * session that wrote them. A proxy request gives the helpers only the US locale.
 */
package com.melsaro.itg.tm.web;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.tm.TMPolicyException;
import com.melsaro.itg.tm.impl.TimeSheetImpl;
import com.melsaro.itg.tm.model.TimeSheet;
import com.melsaro.itg.tm.model.TimeSheetLine;
import com.melsaro.itg.util.HibernateUtil;
import com.ppm.integration.agilesdk.pm.LinkedTaskAgileEntityInfo;
import com.ppm.integration.agilesdk.tm.TimeSheetIntegration;

/**
 * The time sheet helpers: rows (a total row over the activity rows, each showing its saved
 * efforts), labels, the approvers of a line, the work-item search, the state history, and the
 * work items related to integration data.
 */
public class TMWebUtilTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    @Test
    public void rowsLabelsApproversAndSearch() throws Exception {
        // Three activity rows on one line: Analysis, Coding, and Analysis again with no effort.
        // The fixture sums them into the total row, e.g. day 0 is 2 + 1 + 0 = 3 and day 1 is 3 + 1
        // + 0 = 4.
        long[] ids = TimeSheetFixture.create("Quay", new Object[][] {{Long.valueOf(9101), new double[] {2, 3, 0, 0, 0}},
            {Long.valueOf(9102), new double[] {1, 1, 1, 0, 0}}, {Long.valueOf(9101), new double[] {0, 0, 0, 0, 0}}});
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        s.createSQLQuery("INSERT INTO KNTA_ACTIVITIES (ACTIVITY_ID, ACTIVITY_NAME) VALUES (9101, 'Analysis')").executeUpdate();
        s.createSQLQuery("INSERT INTO KNTA_ACTIVITIES (ACTIVITY_ID, ACTIVITY_NAME) VALUES (9102, 'Coding')").executeUpdate();
        // Records an approval of the line by user 1, and the next statement names user 1 as an
        // approver of the line; the approver lookup below reports that user.
        s.createSQLQuery("UPDATE TM_TIME_SHEET_LINES SET APPROVAL_CODE = 'RESOURCE', APPROVAL_USER_ID = 1 WHERE TIME_SHEET_LINE_ID = ?")
                .setLong(0, ids[1]).executeUpdate();
        s.createSQLQuery("INSERT INTO TM_LINE_APPROVERS (TIME_SHEET_LINE_ID, USER_ID) VALUES (?, 1)").setLong(0, ids[1]).executeUpdate();
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        s = HibernateUtil.getServerSession();
        TimeSheet ts = (TimeSheet) s.get(TimeSheetImpl.class, Long.valueOf(ids[0]));
        HttpServletRequest request = request();

        List rows = TMWebUtil.getWorkItemFlatList(ts, null);
        // The total row comes first; in the expected order the empty Analysis row, added third, is
        // listed before Coding. Each row shows its five days of effort.
        assertEquals("Design/Quay total [3.0, 4.0, 1.0, 0.0, 0.0]; Analysis [2.0, 3.0, 0.0, 0.0, 0.0]; Analysis [0.0, 0.0, 0.0, 0.0, 0.0]; "
                + "Coding [1.0, 1.0, 1.0, 0.0, 0.0]", render(rows));
        assertEquals("Approved", TMWebUtil.getLineStatusName(((TimeSheetLine) ts.getTimeSheetLines().get(0)).getState(), request));
        // The proxy request returns Locale.US, so the English message text is expected.
        assertEquals("No time is logged on the time sheet.", TMWebUtil.getMessageText(new TMPolicyException(16), request));

        Map<Long, ViewApprovalsTxnDetailsAction.ApproverInfo> approvers = new HashMap<Long, ViewApprovalsTxnDetailsAction.ApproverInfo>();
        TMWebUtil.getTimpeSheetLinesApproverInfo(approvers, ts, (TimeSheetLine) ts.getTimeSheetLines().get(0), new ResourceDAO(s),
                request, s);
        assertEquals("Admin User [3]", approvers.get(Long.valueOf(1)).getFullName() + " " + approvers.get(Long.valueOf(1)).getRelationships());

        List found = TMWebUtil.getWorkItems(null, new String[] {String.valueOf(ids[2])}, "TASK");
        WorkItemWebInfo task = (WorkItemWebInfo) found.get(0);
        assertEquals("Design in Quay", task.getName() + " in " + task.getSetName());
    }

    /** 201 state changes of a time sheet: past the first page of 200, each comes back once. */
    @Test
    public void stateHistoryPastTheFirstPage() throws Exception {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // SYSTEM_RANGE(1, 201) yields the numbers 1 to 201 as column X, so 201 audit events with
        // distinct new values are written for entity type 9301 and entity id 9302.
        TimeSheetFixture.sql(s, "INSERT INTO ITG_AUDIT_EVENTS (AUDIT_EVENT_ID, ENTITY_TYPE_ID, ENTITY_ID, EVENT_FIELD_ID, NEW_VALUE) "
                + "SELECT ITG_AUDIT_EVENTS_S.NEXTVAL, ?, ?, 'state', X FROM SYSTEM_RANGE(1, 201)", 9301L, 9302L);
        s.getTransaction().commit();

        Set<Object> states = new HashSet<Object>();
        // The entity id 9302 is passed first and the entity type 9301 second. Counting distinct
        // values shows whether any of the 201 rows went missing at the page boundary.
        for (Object row : TMWebUtil.getTransactionHistory(Long.valueOf(9302), Long.valueOf(9301), HibernateUtil.getServerSession())) {
            states.add(((Map) row).get("NEW_VALUE"));
        }
        assertEquals(201, states.size());
    }

    /**
     * Integration data related by its connector to a task of another project comes back once, as
     * that task; integration data of no project comes back as itself.
     */
    @Test
    public void workItemsRelatedToIntegrationData() throws Exception {
        // Two sheets, each with its own project and a task named Design; only the second project,
        // Jetty, is mapped to agile work below.
        long[] sheet = TimeSheetFixture.create("Pier", new Object[][] {{null, new double[] {1, 0, 0, 0, 0}}});
        long[] other = TimeSheetFixture.create("Jetty", new Object[][] {{null, new double[] {1, 0, 0, 0, 0}}});
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // Registers connector key agile-9 with this test's Connector as driver class, which
        // matches a backlog item to every task it is offered.
        TimeSheetFixture.sql(s, "INSERT INTO PPMIC_WORKSPACES (CONNECTOR_CONFIG_KEY, DRIVER_CLASS) VALUES ('agile-9', ?)",
                Connector.class.getName());
        TimeSheetFixture.sql(s, "INSERT INTO PPMIC_WORKPLAN_MAPPING (PROJECT_ID, TASK_ID, BACKLOG_ITEM_ID) VALUES (?, ?, 'STORY-1')",
                other[3], other[2]);
        // Item 9401 belongs to Jetty, whose id is stored as text; item 9402 on the next statement
        // has no project.
        TimeSheetFixture.sql(s, "INSERT INTO PPM_INT_TM_DATA (INT_WORK_ITEM_ID, CONNECTOR_CONFIGURATION_KEY, PROJECT_ID, "
                + "AGILE_BACKLOG_ITEM_ID) VALUES (9401, 'agile-9', ?, 'STORY-1')", String.valueOf(other[3]));
        TimeSheetFixture.sql(s, "INSERT INTO PPM_INT_TM_DATA (INT_WORK_ITEM_ID, CONNECTOR_CONFIGURATION_KEY, AGILE_BACKLOG_ITEM_ID) "
                + "VALUES (9402, 'agile-9', 'STORY-2')");
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        TimeSheet ts = (TimeSheet) HibernateUtil.getServerSession().get(TimeSheetImpl.class, Long.valueOf(sheet[0]));

        List<WorkItemWebInfo> related = TMWebUtil.getRelatedWorkItems(ts, new HashMap(),
                new LinkedHashSet<String>(Arrays.asList("9401", "9402")), true);

        StringBuilder sb = new StringBuilder();
        for (WorkItemWebInfo item : related) {
            sb.append(item.getIntWorkItemId()).append(' ').append(item.getName()).append(" in ").append(item.getSetName()).append("; ");
        }
        // 9401 resolves to the Jetty task even though the time sheet is on Pier; 9402 keeps its
        // backlog id as name and the connector key as set name.
        assertEquals("9401 Design in Jetty; 9402 STORY-2 in agile-9; ", sb.toString());
    }

    /** A connector that relates agile work to every task mapped in the project. */
    public static class Connector extends TimeSheetIntegration {
        public List<String> getBestTasksMatches(Map<String, LinkedTaskAgileEntityInfo> potentialTaskMatches, Object agileEntityInfo) {
            return new ArrayList<String>(potentialTaskMatches.keySet());
        }
    }

    private static String render(List rows) {
        StringBuilder sb = new StringBuilder();
        for (Object o : rows) {
            TMWebUtil.WorkItem wi = (TMWebUtil.WorkItem) o;
            // Total rows print as name/set name followed by "total", activity rows by their
            // activity name; the bucket data prints as a list, e.g. [2.0, 3.0, 0.0, 0.0, 0.0].
            sb.append(sb.length() == 0 ? "" : "; ").append(wi.isTotal() ? wi.getName() + "/" + wi.getSetName() + " total"
                    : wi.getActivityName()).append(' ').append(wi.getBucketData());
        }
        return sb.toString();
    }

    private static HttpServletRequest request() {
        return (HttpServletRequest) Proxy.newProxyInstance(TMWebUtilTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    // Every other method returns null, so the helpers may call only getLocale or
                    // methods that return objects; a method with a primitive return type would
                    // throw on the null.
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getLocale".equals(method.getName()) ? Locale.US : null;
                    }
                });
    }
}
