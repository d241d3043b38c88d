/*
 * Implements the financial management service with native SQL. Each call wraps its work in an
 * anonymous HibernateTemplate: run does the database work and passes its value to setResult, and
 * the caller reads it with getResult after doRun. The reads set TX_SUPPORTS, while savePeriodSum
 * keeps the template's default attribute and, once its template returns, has ProjectCostUtil
 * update the project's cost health. The single-value lookups all go through value, which returns
 * the first row's value or null.
 */
package com.melsaro.itg.fm.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.melsaro.itg.core.fiscal.service.vo.FiscalPeriodBean;
import com.melsaro.itg.core.fiscal.util.FiscalPeriodType;
import com.melsaro.itg.fm.service.FMService;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * The financial management service on the server's tables (fiscal periods in PPM_FISCAL_PERIODS,
 * financial summaries in FM_FINANCIAL_SUMMARY and their lines and period sums).
 */
public class FMServiceImpl implements FMService {

    public List getFiscalPeriods(final FiscalPeriodType periodType) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                // The period type is bound by its code. Ordering by START_DATE gives the date
                // order the interface promises.
                List rows = getSession().createSQLQuery("SELECT FISCAL_PERIOD_ID, START_DATE, END_DATE FROM PPM_FISCAL_PERIODS "
                        + "WHERE PERIOD_TYPE = ? ORDER BY START_DATE").setInteger(0, periodType.getCode()).list();
                List periods = new ArrayList(rows.size());
                for (Iterator it = rows.iterator(); it.hasNext();) {
                    Object[] row = (Object[]) it.next();
                    // The dates are copied into new java.util.Date objects, so the beans hold
                    // plain Dates rather than whatever Date subclass the driver returns.
                    periods.add(new FiscalPeriodBean(Long.valueOf(((Number) row[0]).longValue()),
                            new Date(((Date) row[1]).getTime()), new Date(((Date) row[2]).getTime())));
                }
                setResult(periods);
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return (List) template.getResult();
    }

    /**
     * Recomputes the forecast and actual sums per fiscal period of the financial summary, then
     * the cost health of the project of its request.
     */
    public void savePeriodSum(final Long financialSummaryId) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                // The delete comes before the insert, so running this again for the same summary
                // replaces its sums instead of duplicating rows. Both statements run inside the
                // same run call.
                getSession().createSQLQuery("DELETE FROM FM_PERIOD_SUMS WHERE FINANCIAL_SUMMARY_ID = ?")
                        .setLong(0, financialSummaryId.longValue()).executeUpdate();
                // Writes one row per fiscal period found in the summary's forecast lines. For
                // example, two lines in period 7 with forecasts of 100 and 50 give a
                // FORECAST_TOTAL of 150. A period with no lines gets no row.
                getSession().createSQLQuery("INSERT INTO FM_PERIOD_SUMS (FINANCIAL_SUMMARY_ID, FISCAL_PERIOD_ID, FORECAST_TOTAL, ACTUAL_TOTAL) "
                        + "SELECT fs.FINANCIAL_SUMMARY_ID, l.FISCAL_PERIOD_ID, SUM(l.FORECAST_AMOUNT), SUM(l.ACTUAL_AMOUNT) "
                        + "FROM FM_FINANCIAL_SUMMARY fs, FM_FORECAST_ACTUAL_LINES l WHERE fs.FINANCIAL_SUMMARY_ID = ? "
                        + "AND l.FORECAST_ID = fs.FORECAST_ID GROUP BY fs.FINANCIAL_SUMMARY_ID, l.FISCAL_PERIOD_ID")
                        .setLong(0, financialSummaryId.longValue()).executeUpdate();
            }
        };
        template.doRun();
        // This is reached only after doRun returns, outside the template that wrote the sums.
        ProjectCostUtil.updateProjectCostHealth(financialSummaryId.longValue());
    }

    public Long getParentRequestId(long financialSummaryId) {
        // Returns null both when no summary has this id and when its PARENT_REQUEST_ID is null.
        return toLong(value("SELECT PARENT_REQUEST_ID FROM FM_FINANCIAL_SUMMARY WHERE FINANCIAL_SUMMARY_ID = ?", financialSummaryId));
    }

    /**
     * @return the actuals roll-up code of the request's financial summary, or null
     */
    public String getForecastActualRollupCode(Long requestId) {
        // The ORDER BY here, together with setMaxResults(1) in value, picks the summary with the
        // lowest id when a request has several.
        Object code = value("SELECT ACTUALS_ROLLUP_CODE FROM FM_FINANCIAL_SUMMARY WHERE PARENT_REQUEST_ID = ? "
                + "ORDER BY FINANCIAL_SUMMARY_ID", requestId.longValue());
        // toString turns whatever type the driver returns for the code into a String.
        return code == null ? null : code.toString();
    }

    public boolean getCapexFlagForForecastActual(Long financialSummaryId) {
        // Only a value equal to the String Y gives true. A null column or a missing row gives
        // false.
        return "Y".equals(value("SELECT CAPEX_FLAG FROM FM_FINANCIAL_SUMMARY WHERE FINANCIAL_SUMMARY_ID = ?",
                financialSummaryId.longValue()));
    }

    /**
     * The id is bound at position 0, so every SQL string passed in must have exactly one
     * placeholder. setMaxResults(1) fetches only the first row.
     */
    private static Object value(final String sql, final long id) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                List rows = getSession().createSQLQuery(sql).setLong(0, id).setMaxResults(1).list();
                // For a single-column query each element is the column value itself. Null comes
                // back both when there is no row and when the column is null.
                setResult(rows.isEmpty() ? null : rows.get(0));
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return template.getResult();
    }

    private static Long toLong(Object value) {
        // Accepts any Number the driver returns; for example, BigDecimal 42 becomes Long 42.
        // longValue drops any fractional part.
        return value == null ? null : Long.valueOf(((Number) value).longValue());
    }
}
