/*
 * Supplies a stacked bar chart of priority defects for a single project, reading statistics by
 * project id from the plugin statistics DAO. Only the one-argument constructor configures a
 * generator, at 800 by 600. A generator given to the two-argument constructor keeps whatever size
 * and type the caller set on it.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report.impl;

import com.hp.ppm.chart.dataset.ChartType;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityStatisticsDAO;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.report.QualityChartGenerator;
import com.melsaro.itg.integration.plugin.quality.foundation.report.QualityPriorityDefectChart;

import java.util.List;

import javax.servlet.jsp.PageContext;

public class QualityProjectPriorityDefectChart extends QualityPriorityDefectChart {

	public QualityProjectPriorityDefectChart(PageContext ctx) {
		super(ctx);
		// Set after super(ctx), so it overrides any generator the superclass constructor assigned.
		chartGenerator = new QualityChartGenerator(ctx);
		chartGenerator.setSize(800, 600);
		chartGenerator.setChartType(ChartType.STACKED_BAR_CHART);
	}
	
	public QualityProjectPriorityDefectChart(PageContext ctx, QualityChartGenerator chartGenerator){
		super(ctx,chartGenerator);
	}
	
	@Override
	protected List<QualityStatistics> retrieveChartData(Long entityId,
			boolean readFromProjectOverview) {
		QualityStatisticsDAO plgQualityDao = QualityDaoUtil.getPluginQualityStatisticsDao();
		// entityId is treated as a project id here. The task variant queries findByTaskId with the
		// same arguments instead.
		return plgQualityDao.findByProjectId(entityId,readFromProjectOverview);
	}

}
