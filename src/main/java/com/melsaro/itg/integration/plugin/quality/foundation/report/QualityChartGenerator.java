/*
 * Collects the parts of one bar chart through setters and draws them as HTML in getHTML, which
 * reads only what was set before the call. Values are indexed [series][category]: one row per
 * division and one column per label, so every row must be at least as long as labels, and hovers
 * follows the same layout. getHTML first finds the largest bar to scale the lengths, then writes
 * the heading, a legend from divisions, one table row per label, and the footer.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report;

import javax.servlet.jsp.PageContext;

import com.hp.ppm.chart.dataset.ChartType;
import com.solbevex.core.web.util.WebUtils;

/**
 * One bar chart of a page: category labels (dates), one series per division, its values and hover
 * texts, axis labels, title or header and footer. {@link #getHTML()} draws it as plain HTML bars,
 * the series of a category stacked in one bar or side by side, one bar each.
 */
public class QualityChartGenerator {

    /**
     * Series take colors by their index modulo 4, so a fifth series reuses the first color.
     */
    private static final String[] COLORS = { "#4f81bd", "#c0504d", "#9bbb59", "#8064a2" };

    private final PageContext pageContext;
    private int width;
    private int height;
    private ChartType chartType = ChartType.CLUSTERED_BAR_CHART;
    /**
     * The empty defaults let getHTML run before the setters and produce a table with no rows
     * instead of failing on null.
     */
    private String[] labels = new String[0];
    private double[][] values = new double[0][];
    private String[][] hovers = new String[0][];
    private String xAxisLabel;
    private String yAxisLabel;
    private String title;
    private String headerText;
    private String[] divisions = new String[0];
    private String footerText;

    public QualityChartGenerator(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setValues(double[][] values) {
        this.values = values;
    }

    public void setHovers(String[][] hovers) {
        this.hovers = hovers;
    }

    public void setxAxisLabel(String xAxisLabel) {
        this.xAxisLabel = xAxisLabel;
    }

    public void setyAxisLabel(String yAxisLabel) {
        this.yAxisLabel = yAxisLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setDivisions(String[] divisions) {
        this.divisions = divisions;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public String[] getLabels() {
        return labels;
    }

    public double[][] getValues() {
        return values;
    }

    public String[][] getHovers() {
        return hovers;
    }

    public String[] getDivisions() {
        return divisions;
    }

    public String getTitle() {
        return title;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getFooterText() {
        return footerText;
    }

    /**
     * @return the chart as HTML: a table with a row per category; bar lengths are scaled to the
     *         chart's width.
     */
    public String getHTML() {
        // When stacked, a category's bars are written inline one after another, so the scale is
        // the category's sum. Otherwise each bar sits on its own line, and the scale is the
        // largest single value.
        boolean stacked = chartType == ChartType.STACKED_BAR_CHART;
        double max = 0;
        // Example: two series {2, 5} and {3, 1} over two labels give category sums 5 and 6 when
        // stacked (max 6), and largest values 3 and 5 otherwise (max 5). Because max starts at 0,
        // it stays 0 when every value is zero or below.
        for (int c = 0; c < labels.length; c++) {
            double sum = 0;
            for (int s = 0; s < values.length; s++) {
                sum = stacked ? sum + values[s][c] : Math.max(sum, values[s][c]);
            }
            max = Math.max(max, sum);
        }
        // Bars get the width less 150 pixels, but at least 100. A width of 400 gives 250, and a
        // width of 200 or an unset size of 0 gives 100.
        int barSpace = Math.max(width - 150, 100);
        StringBuilder sb = new StringBuilder();
        sb.append("<div class=\"quality-chart\" style=\"width:").append(width).append("px\">");
        // A title is used before the header text; with neither, no heading is written.
        String heading = title != null ? title : headerText;
        if (heading != null) {
            sb.append("<h4>").append(esc(heading)).append("</h4>");
        }
        sb.append("<div>");
        // The legend shows one swatch per division, colored like the series of the same index, so
        // divisions line up with the rows of values.
        for (int s = 0; s < divisions.length; s++) {
            sb.append("<span style=\"margin-right:10px\"><span style=\"display:inline-block;width:10px;height:10px;background:")
                    .append(COLORS[s % COLORS.length]).append("\"></span> ").append(esc(divisions[s])).append("</span>");
        }
        // A null axis label becomes an empty header cell through esc.
        sb.append("</div><table><tr><th>").append(esc(xAxisLabel)).append("</th><th>").append(esc(yAxisLabel))
                .append("</th></tr>");
        for (int c = 0; c < labels.length; c++) {
            sb.append("<tr><td>").append(esc(labels[c])).append("</td><td>");
            for (int s = 0; s < values.length; s++) {
                // Each bar is its value's share of max times barSpace, rounded. With max 6 and
                // barSpace 250, a value of 3 gives 125 pixels. When max is 0, every bar is 0 wide
                // and no division by zero happens.
                int len = max > 0 ? (int) Math.round(values[s][c] / max * barSpace) : 0;
                // When hovers is null or has no row for this series, the raw value is shown
                // instead, such as 3.0. A row that does exist must reach index c.
                String hover = hovers != null && s < hovers.length ? hovers[s][c] : String.valueOf(values[s][c]);
                sb.append("<div title=\"").append(esc(hover)).append("\" style=\"display:")
                        .append(stacked ? "inline-block" : "block").append(";height:12px;width:").append(len)
                        .append("px;background:").append(COLORS[s % COLORS.length]).append("\"></div>");
            }
            sb.append("</td></tr>");
        }
        sb.append("</table>");
        if (footerText != null) {
            sb.append("<div>").append(esc(footerText)).append("</div>");
        }
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * Null becomes an empty string, so unset labels and texts can be passed straight in.
     */
    private static String esc(String s) {
        return s == null ? "" : WebUtils.escapeForHTML(s);
    }
}
