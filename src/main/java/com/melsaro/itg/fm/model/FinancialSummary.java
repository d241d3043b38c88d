package com.melsaro.itg.fm.model;

/**
 * The financial summary of a project or program: its currency and forecast.
 */
public interface FinancialSummary {

    Long getId();

    String getCurrencyCode();

    /**
     * The implementation in FinancialSummaryDAO returns a new Forecast on each call, so compare
     * forecasts by id.
     */
    Forecast getForecast();
}
