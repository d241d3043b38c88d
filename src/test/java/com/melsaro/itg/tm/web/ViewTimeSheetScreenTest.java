/*
 * Builds a time sheet with the fixture plus extra rows by SQL, then requests the ViewTimeSheet
 * page from the embedded WebServer as user pm and checks fragments of the HTML. Each assertion
 * passes the body as its message, so a failure shows the page.
 */
package com.melsaro.itg.tm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.test.WebServer;
import com.melsaro.itg.util.HibernateUtil;

/**
 * The time sheet screen: its rows, and the open issues, risks and scope changes of the projects
 * on it with the lookups and request types to create new ones.
 */
public class ViewTimeSheetScreenTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    @Test
    public void issuesRisksAndScopeChangesOfTheProjectsOnATimeSheet() throws Exception {
        long[] ids = TimeSheetFixture.create("Harbour", new Object[][] {{null, new double[] {2, 3, 0, 0, 0}}});
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        String insert = "INSERT INTO KCRT_REQUESTS (REQUEST_ID, REQUEST_NUMBER, REQUEST_TYPE_ID, PROJECT_ID, DESCRIPTION, "
                + "STATUS_CODE, PRIORITY_CODE, CLOSED_FLAG) VALUES (?, ?, ?, ?, ?, 'OPEN', 'HIGH', ?)";
        // Request ids are derived from the project id, e.g. project 7 gives 71 to 74, so they
        // differ between projects created in the same run.
        TimeSheetFixture.sql(s, insert, ids[3] * 10 + 1, "I-1", 30001L, ids[3], "Crane broken", "N");
        TimeSheetFixture.sql(s, insert, ids[3] * 10 + 2, "I-2", 30001L, ids[3], "Old closed issue", "Y");
        TimeSheetFixture.sql(s, insert, ids[3] * 10 + 3, "R-1", 30002L, ids[3], "Storm season", "N");
        TimeSheetFixture.sql(s, insert, ids[3] * 10 + 4, "S-1", 30003L, ids[3], "Second quay", "N");
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        WebServer.Response r = WebServer.get("/tm/ViewTimeSheet.do?timeSheetId=" + ids[0], "pm");

        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<td>TASK</td><td>Design</td><td>Harbour</td>"));
        assertTrue(r.body, r.body.contains("<li class=\"project\">" + ids[3] + " Harbour</li>"));
        // (?s) lets .* span line breaks, and [^<]* keeps the match inside one li element, whose
        // text ends with the project id and name separated by bars.
        assertTrue(r.body, r.body.matches("(?s).*<li class=\"issue\">[^<]*Crane broken[^<]*\\|" + ids[3] + "\\|Harbour\\|</li>.*"));
        assertFalse(r.body, r.body.contains("Old closed issue"));
        assertTrue(r.body, r.body.contains("Storm season") && r.body.contains("Second quay"));
        assertTrue(r.body, r.body.contains("Issue: Project Issue"));
        // Critical appears even though every inserted request has priority code HIGH.
        assertTrue(r.body, r.body.contains("<span class=\"priority\">Critical</span> <span class=\"priority\">High</span>"));
    }

    /** A line on an agile backlog item no longer in the integration data: its set is the connector key. */
    @Test
    public void lineOnAGoneIntegrationItemShowsAsUnknown() throws Exception {
        long[] ids = TimeSheetFixture.create("Quay", new Object[][] {{null, new double[] {1, 0, 0, 0, 0}}});
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // Points the line at integration item 9299 of connector key agile-1, for which this test
        // writes no PPM_INT_TM_DATA row.
        TimeSheetFixture.sql(s, "UPDATE TM_TIME_SHEET_LINES SET WORK_ITEM_TYPE = 'EXTERNAL', WORK_ITEM_ID = 9299, "
                + "WORK_ITEM_SET_ID = 'agile-1' WHERE TIME_SHEET_LINE_ID = ?", ids[1]);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        WebServer.Response r = WebServer.get("/tm/ViewTimeSheet.do?timeSheetId=" + ids[0], "pm");

        assertEquals(r.body, 200, r.status);
        // The page still renders with status 200 and shows Unknown for both the name and the set.
        assertTrue(r.body, r.body.contains("<td>EXTERNAL</td><td>Unknown</td><td>Unknown</td>"));
    }
}
