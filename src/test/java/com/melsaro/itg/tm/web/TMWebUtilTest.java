package com.melsaro.itg.tm.web;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

/**
 * The time sheet helpers: rows (a total row over the activity rows), labels, the approvers of a
 * line, and the work-item search.
 */
public class TMWebUtilTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    @Test
    public void rowsLabelsApproversAndSearch() throws Exception {
        long[] ids = TimeSheetFixture.create("Quay", new Object[][] {{Long.valueOf(9101), new double[] {2, 3, 0, 0, 0}},
            {Long.valueOf(9102), new double[] {1, 1, 1, 0, 0}}});
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        s.createSQLQuery("INSERT INTO KNTA_ACTIVITIES (ACTIVITY_ID, ACTIVITY_NAME) VALUES (9101, 'Analysis')").executeUpdate();
        s.createSQLQuery("INSERT INTO KNTA_ACTIVITIES (ACTIVITY_ID, ACTIVITY_NAME) VALUES (9102, 'Coding')").executeUpdate();
        s.createSQLQuery("UPDATE TM_TIME_SHEET_LINES SET APPROVAL_CODE = 'RESOURCE', APPROVAL_USER_ID = 1 WHERE TIME_SHEET_LINE_ID = ?")
                .setLong(0, ids[1]).executeUpdate();
        s.createSQLQuery("INSERT INTO TM_LINE_APPROVERS (TIME_SHEET_LINE_ID, USER_ID) VALUES (?, 1)").setLong(0, ids[1]).executeUpdate();
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        s = HibernateUtil.getServerSession();
        TimeSheet ts = (TimeSheet) s.get(TimeSheetImpl.class, Long.valueOf(ids[0]));
        HttpServletRequest request = request();

        List rows = TMWebUtil.getWorkItemFlatList(ts, null);
        assertEquals("Design/Quay total [3.0, 4.0, 1.0, 0.0, 0.0]; Analysis [2.0, 3.0, 0.0, 0.0, 0.0]; Coding [1.0, 1.0, 1.0, 0.0, 0.0]",
                render(rows));
        assertEquals("Approved", TMWebUtil.getLineStatusName(((TimeSheetLine) ts.getTimeSheetLines().get(0)).getState(), request));
        assertEquals("No time is logged on the time sheet.", TMWebUtil.getMessageText(new TMPolicyException(16), request));

        Map<Long, ViewApprovalsTxnDetailsAction.ApproverInfo> approvers = new HashMap<Long, ViewApprovalsTxnDetailsAction.ApproverInfo>();
        TMWebUtil.getTimpeSheetLinesApproverInfo(approvers, ts, (TimeSheetLine) ts.getTimeSheetLines().get(0), new ResourceDAO(s),
                request, s);
        assertEquals("Admin User [3]", approvers.get(Long.valueOf(1)).getFullName() + " " + approvers.get(Long.valueOf(1)).getRelationships());

        List found = TMWebUtil.getWorkItems(null, new String[] {String.valueOf(ids[2])}, "TASK");
        WorkItemWebInfo task = (WorkItemWebInfo) found.get(0);
        assertEquals("Design in Quay", task.getName() + " in " + task.getSetName());
    }

    private static String render(List rows) {
        StringBuilder sb = new StringBuilder();
        for (Object o : rows) {
            TMWebUtil.WorkItem wi = (TMWebUtil.WorkItem) o;
            sb.append(sb.length() == 0 ? "" : "; ").append(wi.isTotal() ? wi.getName() + "/" + wi.getSetName() + " total"
                    : wi.getActivityName()).append(' ').append(wi.getBucketData());
        }
        return sb.toString();
    }

    private static HttpServletRequest request() {
        return (HttpServletRequest) Proxy.newProxyInstance(TMWebUtilTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getLocale".equals(method.getName()) ? Locale.US : null;
                    }
                });
    }
}
