/*
 * Supplies a clustered bar chart of requirement statistics for a single task, using the plugin
 * statistics DAO to load rows by task id. The one-argument constructor configures its own 800 by
 * 600 generator. The two-argument constructor uses the supplied generator exactly as the caller
 * configured it.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report.impl;

import com.hp.ppm.chart.dataset.ChartType;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityStatisticsDAO;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.report.QualityChartGenerator;
import com.melsaro.itg.integration.plugin.quality.foundation.report.QualityRequirementChart;

import java.util.List;

import javax.servlet.jsp.PageContext;

public  class QualityTaskRequirementChart extends QualityRequirementChart {
	
	public QualityTaskRequirementChart(PageContext ctx) {
		super(ctx);
		chartGenerator = new QualityChartGenerator(ctx);
		chartGenerator.setSize(800, 600);
		// Clustered bars here, matching the project requirement chart rather than the stacked
		// defect charts.
		chartGenerator.setChartType(ChartType.CLUSTERED_BAR_CHART);
	}
	
	public QualityTaskRequirementChart(PageContext ctx, QualityChartGenerator chartGenerator ){
		super(ctx,chartGenerator );
	}
	
	@Override
	protected List<QualityStatistics> retrieveChartData(Long entityId,
			boolean readFromProjectOverview) {
		QualityStatisticsDAO plgQualityDao = QualityDaoUtil.getPluginQualityStatisticsDao();
		// Queries by task id, and the overview flag passes straight through to the DAO.
		return plgQualityDao.findByTaskId(entityId,readFromProjectOverview);
	}
}
