package com.hp.ppm.chart.dataset;

/**
 * How the series of a bar chart are drawn: on top of one another or side by side.
 */
public enum ChartType {
    /**
     * Each category gets one bar, with its series stacked inside it.
     */
    STACKED_BAR_CHART,
    CLUSTERED_BAR_CHART
}
