/*
 * Supplies a stacked bar chart of open defects for a single task, loading statistics by task id
 * from the plugin statistics DAO. The one-argument constructor makes its own 800 by 600 generator.
 * The two-argument constructor defers to the generator passed in and leaves its size and type
 * untouched.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report.impl;

import com.hp.ppm.chart.dataset.ChartType;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityStatisticsDAO;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.report.QualityChartGenerator;
import com.melsaro.itg.integration.plugin.quality.foundation.report.QualityOpenDefectChart;

import java.util.List;

import javax.servlet.jsp.PageContext;

public class QualityTaskOpenDefectChart extends QualityOpenDefectChart {

	public QualityTaskOpenDefectChart(PageContext ctx) {
		super(ctx);
		// Created after super(ctx), so any generator the superclass set is replaced by this one.
		chartGenerator = new QualityChartGenerator(ctx);
		chartGenerator.setSize(800, 600);
		chartGenerator.setChartType(ChartType.STACKED_BAR_CHART);
	}
	
	public QualityTaskOpenDefectChart(PageContext ctx, QualityChartGenerator chartGenerator) {
		super(ctx, chartGenerator);
	}
	
	@Override
	protected List<QualityStatistics> retrieveChartData(Long entityId,
			boolean readFromProjectOverview) {
		QualityStatisticsDAO plgQualityDao = QualityDaoUtil.getPluginQualityStatisticsDao();
		// entityId is a task id here, which is the only difference from the project open-defect
		// chart.
		return plgQualityDao.findByTaskId(entityId,readFromProjectOverview);
	}
}
