/*
 * Builds a project with a work plan through the Hibernate model, then writes the time sheet, its
 * line and its actuals with plain SQL in the same transaction, and commits. Ids come from database
 * sequences, so several calls in one run give separate sheets and projects. Callers get the ids
 * back and open a new session to read the rows.
 */
package com.melsaro.itg.tm.web;

import org.hibernate.Session;

import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.util.HibernateUtil;

/**
 * A time sheet of user pm (resource 2) for the week of 2 March 2026 with one line on task
 * "Design" of a new project: the totals and the time of the activities given.
 */
final class TimeSheetFixture {

    /** Ids of the time sheet [0], its line [1], the task [2] and the project [3]. */
    static long[] create(String projectName, Object[][] activities) throws Exception {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // Project type 1, region 1 and fiscal periods 75 and 76 are read from the existing data.
        ProjectImpl p = new ProjectImpl(new ProjectTypeDAO(s).getById(Long.valueOf(1)));
        p.setName(projectName);
        p.setRegion((Region) s.get(Region.class, Long.valueOf(1)));
        p.setStartDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(75)));
        p.setFinishDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(76)));
        s.save(p);
        WorkPlan wp = p.addWorkPlan(projectName);
        new WorkPlanDAO(s).persist(wp);
        Task design = wp.getRootNode().createNewChild("Design");
        new WorkPlanDAO(s).persist(wp);
        // The flush writes the project, plan and task before the SQL inserts below refer to their
        // ids.
        s.flush();
        long ts = next(s, "TM_TIME_SHEETS_S");
        long line = next(s, "TM_TIME_SHEET_LINES_S");
        sql(s, "INSERT INTO TM_TIME_SHEETS (TIME_SHEET_ID, RESOURCE_ID, PERIOD_START, STATE) VALUES (?, 2, DATE '2026-03-02', 1)", ts);
        sql(s, "INSERT INTO TM_TIME_SHEET_LINES (TIME_SHEET_LINE_ID, TIME_SHEET_ID, LINE_INDEX, WORK_ITEM_TYPE, WORK_ITEM_ID, "
                + "WORK_ITEM_SET_ID, STATE) VALUES (?, ?, 0, 'TASK', ?, ?, 3)", line, ts, design.getId(), p.getId());
        double[] totals = new double[5];
        for (int a = 0; a < activities.length; a++) {
            long actuals = next(s, "TM_TIME_ACTUALS_S");
            // ACTUALS_INDEX starts at 1 because 0 goes to the totals row written after the loop;
            // the first element of each activity row is its activity id and may be null.
            sql(s, "INSERT INTO TM_TIME_ACTUALS (ACTUALS_ID, TIME_SHEET_LINE_ID, ACTUALS_INDEX, ACTIVITY_ID) VALUES (?, ?, ?, ?)",
                    actuals, line, a + 1, activities[a][0]);
            double[] efforts = (double[]) activities[a][1];
            for (int d = 0; d < efforts.length; d++) {
                sql(s, "INSERT INTO TM_TIME_ACTUAL_EFFORTS (ACTUALS_ID, DAY_INDEX, EFFORT) VALUES (?, ?, ?)", actuals, d, efforts[d]);
                // totals has five slots, so an activity with more than five efforts throws here;
                // e.g. {2, 3, 0, 0, 0} and {1, 1, 1, 0, 0} give {3, 4, 1, 0, 0}.
                totals[d] += efforts[d];
            }
        }
        long total = next(s, "TM_TIME_ACTUALS_S");
        sql(s, "INSERT INTO TM_TIME_ACTUALS (ACTUALS_ID, TIME_SHEET_LINE_ID, ACTUALS_INDEX, TOTALS_FLAG) VALUES (?, ?, 0, 'Y')", total, line);
        for (int d = 0; d < totals.length; d++) {
            sql(s, "INSERT INTO TM_TIME_ACTUAL_EFFORTS (ACTUALS_ID, DAY_INDEX, EFFORT) VALUES (?, ?, ?)", total, d, totals[d]);
        }
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        return new long[] {ts, line, design.getId().longValue(), p.getId().longValue()};
    }

    static long next(Session s, String sequence) {
        // Cast to Number because the numeric type the driver returns for NEXTVAL can vary.
        return ((Number) s.createSQLQuery("SELECT " + sequence + ".NEXTVAL FROM DUAL").uniqueResult()).longValue();
    }

    static void sql(Session s, String sql, Object... values) {
        org.hibernate.SQLQuery q = s.createSQLQuery(sql);
        // Values bind to the ? markers by position, starting at 0.
        for (int i = 0; i < values.length; i++) {
            q.setParameter(i, values[i]);
        }
        q.executeUpdate();
    }
}
