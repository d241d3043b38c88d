/*
 * Builds a two-task work plan through CostFixture, saves a baseline of it, and checks the
 * accumulated planned-cost curve that BaselineCostUtil returns as a JSON array of date and money
 * points. The fixture's transaction is committed and its session closed before sampling, so the
 * utility reads the baseline through a new session. The After method closes whatever session the
 * sampling left open.
 */
package com.melsaro.itg.pm.cost;

import static org.junit.Assert.assertEquals;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.pm.cost.util.BaselineCostUtil;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.util.HibernateUtil;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * The accumulated planned-cost curve of a baseline, sampled at the fiscal weeks, as JSON.
 */
public class BaselineCostUtilTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    /** 500 planned in the week of 2 March, 1000 in the week of 9 March. */
    @Test
    public void plannedCostCurveOfABaseline() throws Exception {
        CostFixture.signIn();
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        WorkPlan wp = CostFixture.workPlan(s, "Curve", new Object[][] {
            {"Design", "2026-03-02 08:00", "2026-03-06 16:00", "500"},
            {"Build", "2026-03-09 08:00", "2026-03-13 16:00", "1000"}});
        // The baseline is persisted but not marked active, unlike CostFixture.baseline; committing
        // and closing makes it readable by the sampling call.
        BaseLine baseline = wp.createBaseLine();
        new WorkPlanDAO(s).persist(baseline);
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        JSONArray curve = JSONArray.fromObject(BaselineCostUtil.sampleBaselineAccumulatedPlannedCostContourJson(baseline.getId()));

        // One starting point at zero, then the running sum after each week: 500 after Design, then
        // 500 + 1000 = 1500 after Build.
        assertEquals(3, curve.size());
        assertPoint(curve.getJSONObject(0), "2026-03-02 00:00", 0);
        assertPoint(curve.getJSONObject(1), "2026-03-07 23:59", 500);
        assertPoint(curve.getJSONObject(2), "2026-03-13 23:59", 1500);
    }

    private static void assertPoint(JSONObject point, String date, double money) throws Exception {
        // Dates are compared in whole minutes (milliseconds / 60000), so any seconds in the
        // sampled 23:59 stamp are ignored against the minute-precision fixture date.
        assertEquals(CostFixture.d(date).getTime() / 60000, point.getLong("date") / 60000);
        assertEquals(money, point.getDouble("money"), 0.001);
    }
}
