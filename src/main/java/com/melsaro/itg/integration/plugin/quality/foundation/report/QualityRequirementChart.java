/*
 * Clustered bar chart of requirement counts per date, with four series: reviewed, covered, passed
 * and total. Unlike the defect charts, nothing is derived; each count from a statistic is written
 * as it is. Retrieval of the statistics is left to subclasses, and fillChartData only reshapes
 * them into one label, four values and four tooltips per date.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report;

import com.hp.ppm.chart.dataset.ChartType;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.ctrl.LocaleController;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.jsp.PageContext;

public abstract class QualityRequirementChart extends QualityChart {
    
    public QualityRequirementChart(PageContext pageContext) {
        super(pageContext);
    }
    
    /**
     * Clustered, so the four counts, total included, are drawn as separate bars side by side
     * instead of being summed into one stack.
     */
    public QualityRequirementChart(PageContext pageContext, QualityChartGenerator chartGenerator) {
        super(pageContext, chartGenerator);
        this.chartGenerator.setChartType(ChartType.CLUSTERED_BAR_CHART);
    }

    @Override
    protected String getChartName() {
        return "Pluto_p1736704_";
    }
    
    @Override
    protected String getHeaderText(){
    	
    	return ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.requriement.statistics", pageContext).getMessage();
    }

    @Override
    protected String getYTitleText() {
        return LocaleController.getValue(pageContext, "REQUIREMENT_TRENDS_NUMBER_OF_REQUIREMENT.TXT", "KINT_Resources");
    }

    @Override
    protected String[] getStyleSheets() {
        return new String[] {"/css/integration/quality/qualityRequirementStatisticsChart.css"};
    }
    
    @Override
    protected void fillChartData(Long entityId, boolean readFromProjectOverview) {
        List<QualityStatistics> qualityStatisticses = retrieveChartData(entityId, readFromProjectOverview);
        
        // Four names, so values and tooltips get four rows, in the order reviewed, covered,
        // passed, total.
        names = new String[] { ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.requirement.reviewed.requirements", pageContext).getMessage(),
				 			   ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.requirement.covered.requirements", pageContext).getMessage(), 
				 			   ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.requirement.passed.requirements", pageContext).getMessage(),
				 			   ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.projecttab.chart.requirement.total.requirements", pageContext).getMessage() };
        labels = new String[qualityStatisticses.size()];
        // The arrays are sized by the number of statistics; with none, they are empty and the base
        // class sets no footer.
        values = new String[4][qualityStatisticses.size()];
        tooltips = new String[4][qualityStatisticses.size()];
        
        for (int i = 0; i < qualityStatisticses.size(); i++) {
        	
            QualityStatistics qualityStatistics = qualityStatisticses.get(i);
            
            labels[i] = simpleFormat(qualityStatistics.getCreationDate());
            
            BigDecimal review    = qualityStatistics.getReviewedRequirements();
            BigDecimal covered   = qualityStatistics.getCoveredRequirements();
            BigDecimal passed    = qualityStatistics.getPassedRequirements();
            // Example: reviewed 4, covered 6, passed 3 and total 10 give this date the column "4",
            // "6", "3", "10". The passed tooltip reads the passed name followed by ": 3".
            BigDecimal total     = qualityStatistics.getTotalRequirements();
            // Reviewed Requirements
            values[0][i] = review.toString();
            // Covered Requirements
            values[1][i] = covered.toString();
            // Passed Requirements
            values[2][i] = passed.toString();
            // Total Requirements
            values[3][i] = total.toString();
            
            // Reviewed Requirements tips
            tooltips[0][i] = names[0].concat(": ").concat(review.toString());
            // Covered Requirements tips
            tooltips[1][i] = names[1].concat(": ").concat(covered.toString());
            // Passed Requirements tips
            tooltips[2][i] = names[2].concat(": ").concat(passed.toString());
            // Total Requirements tips
            tooltips[3][i] = names[3].concat(": ").concat(total.toString());
        }
    }
}
