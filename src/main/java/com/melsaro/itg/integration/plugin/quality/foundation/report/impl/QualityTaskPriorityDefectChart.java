/*
 * Supplies a stacked bar chart of priority defects for a single task, with statistics loaded by
 * task id through the plugin statistics DAO. The single-argument constructor sets up an 800 by 600
 * generator itself. The two-argument form hands the caller's generator to the superclass without
 * further configuration.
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

public class QualityTaskPriorityDefectChart extends QualityPriorityDefectChart {
	
	public QualityTaskPriorityDefectChart(PageContext ctx) {
		super(ctx);
		// Overwrites any generator the superclass constructor stored, because it runs after
		// super(ctx).
		chartGenerator = new QualityChartGenerator(ctx);
		chartGenerator.setSize(800, 600);
		chartGenerator.setChartType(ChartType.STACKED_BAR_CHART);
	}
	
	public QualityTaskPriorityDefectChart(PageContext ctx, QualityChartGenerator chartGenerator){
		super(ctx,chartGenerator);
	}
	
	@Override
	protected List<QualityStatistics> retrieveChartData(Long entityId,
			boolean readFromProjectOverview) {
		QualityStatisticsDAO plgQualityDao = QualityDaoUtil.getPluginQualityStatisticsDao();
		// The statistics DAO is fetched on each call, and the id is queried as a task id.
		return plgQualityDao.findByTaskId(entityId,readFromProjectOverview);
	}

}
