/*
 * Stacked bar chart of defect trends split into non-priority and priority defects per date. The
 * non-priority count is derived as total minus priority, so each bar stacks up to the total. Data
 * retrieval is left to subclasses; fillChartData maps each statistic to one x-axis label, two
 * values and two tooltips.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report;

import com.hp.ppm.chart.dataset.ChartType;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.ctrl.LocaleController;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.jsp.PageContext;

public abstract class QualityPriorityDefectChart extends QualityChart {
    
    public QualityPriorityDefectChart(PageContext pageContext) {
        super(pageContext);
    }
    
    /**
     * The stacked type is applied on top of the base constructor's 800 by 600 sizing; the
     * one-argument constructor leaves the type unset.
     */
    public QualityPriorityDefectChart(PageContext pageContext, QualityChartGenerator chartGenerator) {
        super(pageContext, chartGenerator);
        this.chartGenerator.setChartType(ChartType.STACKED_BAR_CHART);
    }

    @Override
    protected String getChartName() {
        return "Pluto_p1277997_";
    }

    @Override
    protected String getHeaderText(){
    	return ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.priority.defect.trends", pageContext).getMessage();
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
        // Series order is fixed: row 0 is low priority and row 1 is high priority, matching the
        // value rows filled in the loop.
        names = new String[] { ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.defects.priority.low.priority.defects", pageContext).getMessage(), 
        					   ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.defects.priority.high.priority.defects", pageContext).getMessage()};
        labels = new String[qualityStatisticses.size()];
        values = new String[2][qualityStatisticses.size()];
        tooltips = new String[2][qualityStatisticses.size()];
        for (int i = 0; i < qualityStatisticses.size(); i++) {
            QualityStatistics qualityStatistics = qualityStatisticses.get(i);
            labels[i] = simpleFormat(qualityStatistics.getCreationDate());
            
            BigDecimal totalCnt = qualityStatistics.getTotalDefects();
            // Example: a total of 10 with 3 priority defects gives the values "7" and "3", with
            // tooltips ending in ": 7" and ": 3".
            BigDecimal prorityCnt = qualityStatistics.getPriorityDefects();
            // Non priority defect
            values[0][i] = totalCnt.subtract(prorityCnt).toString();
            // Priority defects
            values[1][i] = prorityCnt.toString();
            
            // Non priority tips
            tooltips[0][i] = names[0].concat(": ").concat(totalCnt.subtract(prorityCnt).toString());
            // Priority tips
            tooltips[1][i] = names[1].concat(": ").concat(prorityCnt.toString());
        }
    }
}
