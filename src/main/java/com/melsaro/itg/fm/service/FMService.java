package com.melsaro.itg.fm.service;

import java.util.List;

import com.melsaro.itg.core.fiscal.util.FiscalPeriodType;

/**
 * The financial management service: fiscal periods and financial summaries.
 */
public interface FMService {

    /**
     * @return the fiscal periods of a type, as {@link com.melsaro.itg.core.fiscal.service.vo.FiscalPeriodBean}s
     *         in date order
     */
    List getFiscalPeriods(FiscalPeriodType periodType);

    /**
     * Recomputes the period sums of a financial summary.
     */
    void savePeriodSum(Long financialSummaryId);

    /**
     * @return the id of the request a financial summary belongs to, or null
     */
    Long getParentRequestId(long financialSummaryId);

    /**
     * @return how actuals roll up into the forecast of a request's financial summary
     *         ("MANUAL" when they are entered by hand)
     */
    String getForecastActualRollupCode(Long requestId);

    /**
     * @return whether the forecast and actuals of a financial summary are split into capital
     *         and operating costs
     */
    boolean getCapexFlagForForecastActual(Long financialSummaryId);
}
