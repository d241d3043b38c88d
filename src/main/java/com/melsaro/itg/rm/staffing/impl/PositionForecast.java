/*
 * Holds one day's forecast demand of a position as a date and a value. Without an equals or
 * hashCode override, a set of these keeps every instance, even ones with equal dates.
 */
package com.melsaro.itg.rm.staffing.impl;

import java.util.Date;

/**
 * The forecast demand of a position on one day.
 */
public class PositionForecast implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Date forecastDate;
    private Double forecastValue;

    public Date getForecastDate() {
        return forecastDate;
    }

    public void setForecastDate(Date forecastDate) {
        this.forecastDate = forecastDate;
    }

    public Double getForecastValue() {
        return forecastValue;
    }

    public void setForecastValue(Double forecastValue) {
        this.forecastValue = forecastValue;
    }
}
