package com.melsaro.itg.fm.model;

import java.util.List;

/**
 * The forecast of a financial summary.
 */
public interface Forecast {

    Long getId();

    /**
     * Raw list; nothing in this interface fixes the element type.
     */
    List getForecastActualLines();
}
