package com.melsaro.itg.core.cost.util;

import com.melsaro.itg.fm.model.FinancialSummary;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Helpers of the cost roll-up service on financial summaries.
 */
public class CostRollupServiceUtils {

    /**
     * Deletes the forecast actual lines of a financial summary that came from the given source
     * ("P": rolled up from a work plan).
     */
    public static void deleteForecstActualLines(FinancialSummary financialSummary, String sourceCode) {
        // Native SQL on the server session, not the caller's; entities already loaded in a session
        // are not updated by it. The summary must have a forecast.
        HibernateUtil.getServerSession().createSQLQuery("DELETE FROM FM_FORECAST_ACTUAL_LINES WHERE FORECAST_ID = ? AND SOURCE_CODE = ?")
                .setLong(0, financialSummary.getForecast().getId().longValue()).setString(1, sourceCode).executeUpdate();
    }
}
