/*
 * Supplies a stacked bar chart of open defects for a single project, reading its statistics by
 * project id through the plugin statistics DAO. The one-argument constructor builds its own 800 by
 * 600 generator. The two-argument constructor passes the caller's generator to the superclass and
 * sets no size or chart type here.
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

public class QualityProjectOpenDefectChart extends QualityOpenDefectChart {

	public QualityProjectOpenDefectChart(PageContext ctx) {
		super(ctx);
		// Assigned after super(ctx) returns, so this generator replaces any generator the
		// superclass constructor may have stored.
		chartGenerator = new QualityChartGenerator(ctx);
		chartGenerator.setSize(800, 600);
		chartGenerator.setChartType(ChartType.STACKED_BAR_CHART);

	}
	
	public QualityProjectOpenDefectChart(PageContext ctx, QualityChartGenerator chartGenerator) {
		super(ctx, chartGenerator);
	}
	
	@Override
	protected List<QualityStatistics> retrieveChartData(Long entityId,
			boolean readFromProjectOverview) {
		QualityStatisticsDAO plgQualityDao = QualityDaoUtil.getPluginQualityStatisticsDao();
		// The DAO is fetched again on every call, and the id and overview flag are passed through
		// unchanged.
		return plgQualityDao.findByProjectId(entityId,readFromProjectOverview);
	}
}
