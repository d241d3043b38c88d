/*
 * Stacked bar chart of defect trends with two series per date, closed and open. The open count is
 * computed as total minus closed, so each stacked bar's height equals the total. A concrete
 * subclass supplies retrieveChartData; fillChartData turns the returned statistics into the base
 * class's arrays, with each tooltip built as series name, colon and count.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report;

import com.hp.ppm.chart.dataset.ChartType;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.ctrl.LocaleController;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.jsp.PageContext;

public abstract class QualityOpenDefectChart extends QualityChart {
    
    public QualityOpenDefectChart(PageContext pageContext) {
        super(pageContext);
    }
    
    /**
     * The chart type is set after the base constructor has stored and sized the generator; the
     * one-argument constructor sets no chart type.
     */
    public QualityOpenDefectChart(PageContext pageContext, QualityChartGenerator chartGenerator) {
        super(pageContext, chartGenerator);
        this.chartGenerator.setChartType(ChartType.STACKED_BAR_CHART);
    }

    @Override
    protected String getChartName() {
        return "Pluto_p1638400_";
    }
    
    @Override
    protected String getHeaderText(){
    	return ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.open.defect.trends", pageContext).getMessage();
    }

    @Override
    protected String getYTitleText() {
        return LocaleController.getValue(pageContext, "DEFECT_TRENDS_NUMBER_OF_DEFECTS.TXT", "KINT_Resources");
    }

    @Override
    protected String[] getStyleSheets() {
        return new String[] {"/css/integration/quality/qualityDefectStatisticsChart.css"};
    }
    
    @Override
    protected void fillChartData(Long entityId, boolean readFromProjectOverview) {
        List<QualityStatistics> qualityStatisticses = retrieveChartData(entityId, readFromProjectOverview);
        
        // names[0] is the closed series and names[1] the open series; the loop fills the value and
        // tooltip rows in the same order.
        names = new String[] { ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.defects.open.closed.defects", pageContext).getMessage(), 
        					   ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.defects.open.open.defects", pageContext).getMessage() };
        labels = new String[qualityStatisticses.size()];
        values = new String[2][qualityStatisticses.size()];
        tooltips = new String[2][qualityStatisticses.size()];
        for (int i = 0; i < qualityStatisticses.size(); i++) {
            QualityStatistics qualityStatistics = qualityStatisticses.get(i);
            labels[i] = simpleFormat(qualityStatistics.getCreationDate());
            
            BigDecimal totalCnt  = qualityStatistics.getTotalDefects();
            // For a point with 12 total and 5 closed defects, the values become "5" and "7". The
            // tooltips read the closed name followed by ": 5" and the open name followed by ": 7".
            BigDecimal closedCnt = qualityStatistics.getClosedDefects();
            // Closed
            values[0][i] = closedCnt.toString();
            // Open
            values[1][i] = totalCnt.subtract(closedCnt).toString();
            
            // Closed tips
            tooltips[0][i] = names[0].concat(": ").concat(closedCnt.toString());
            // Open tips
            tooltips[1][i] = names[1].concat(": ").concat(totalCnt.subtract(closedCnt).toString());
        }
    }
}
