package com.melsaro.itg.fm.util;

import java.math.BigDecimal;
import java.util.Date;

import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.util.HibernateUtil;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.Server;

/**
 * Totals of financial summaries (forecast lines per fiscal period in FM_FORECAST_ACTUAL_LINES).
 */
public class FSUtil {

    /**
     * A period counts when its start date lies between the start period's start and now, so the
     * period in progress is included.
     */
    private static final String PAST_PERIODS = " AND l.FISCAL_PERIOD_ID = p.FISCAL_PERIOD_ID AND p.START_DATE >= ? AND p.START_DATE <= ?";

    /**
     * @return the actual costs of a forecast in the periods from the start period up to today,
     *         or null when it has none
     */
    public static BigDecimal getProjectPastActualTotals(Long forecastId, FiscalPeriod startPeriod) throws AppException {
        return total("SELECT SUM(l.ACTUAL_AMOUNT) FROM FM_FORECAST_ACTUAL_LINES l, PPM_FISCAL_PERIODS p WHERE l.FORECAST_ID = ?"
                + PAST_PERIODS, forecastId, startPeriod);
    }

    /**
     * @return the plan-of-record forecast of a financial summary in the periods from the start
     *         period up to today, or null when it has none
     */
    public static BigDecimal getProjectPORPastForecastTotals(Long financialSummaryId, FiscalPeriod startPeriod) throws AppException {
        return total("SELECT SUM(l.FORECAST_AMOUNT) FROM FM_FORECAST_ACTUAL_LINES l, PPM_FISCAL_PERIODS p, FM_FINANCIAL_SUMMARY fs "
                + "WHERE fs.FINANCIAL_SUMMARY_ID = ? AND l.FORECAST_ID = fs.FORECAST_ID" + PAST_PERIODS, financialSummaryId, startPeriod);
    }

    /**
     * @return whether costs are split into capital and operating costs (server setting
     *         FM_CAPITALIZATION_ENABLED)
     */
    public static boolean isCapitalizationEnabled() {
        // False when the setting is absent.
        return Server.getBooleanServerProperty("FM_CAPITALIZATION_ENABLED", false);
    }

    /**
     * Parameter 0 must be the id. A SUM over no matching lines is null and is returned as null. A
     * null id or start period fails inside the try and surfaces as AppException.
     */
    private static BigDecimal total(String sql, Long id, FiscalPeriod startPeriod) throws AppException {
        try {
            Object total = HibernateUtil.getServerSession().createSQLQuery(sql).setLong(0, id.longValue())
                    .setTimestamp(1, startPeriod.getStartDate()).setTimestamp(2, new Date()).uniqueResult();
            // Going through toString keeps the digits, whatever numeric type the driver returns.
            return total == null ? null : new BigDecimal(total.toString());
        } catch (RuntimeException e) {
            throw new AppException(e);
        }
    }
}
