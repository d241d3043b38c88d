/*
 * Carries a position's forecast and unmet demand summed over one period, keyed by the position id
 * and the period's offset. It is a plain serializable holder that is filled through its setters.
 */
package com.melsaro.itg.rm.staffing.impl;

/**
 * The forecast and unmet demand of a position summed over one period (by the period's offset in the staffing profile).
 */
public class AggregatedPositionForecast implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is boxed, so it stays null until set, while the primitive fields default to 0.
     */
    private Long positionId;
    /**
     * A primitive int defaults to 0, so an offset that was never set cannot be told apart from
     * offset 0.
     */
    private int periodOffset;
    private double forecastValue;
    private double unmetDemand;

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public int getPeriodOffset() {
        return periodOffset;
    }

    public void setPeriodOffset(int periodOffset) {
        this.periodOffset = periodOffset;
    }

    public double getForecastValue() {
        return forecastValue;
    }

    public void setForecastValue(double forecastValue) {
        this.forecastValue = forecastValue;
    }

    public double getUnmetDemand() {
        return unmetDemand;
    }

    public void setUnmetDemand(double unmetDemand) {
        this.unmetDemand = unmetDemand;
    }
}
