/*
 * Supplies a clustered bar chart of requirement statistics for a single project, loaded by project
 * id through the plugin statistics DAO. The one-argument constructor creates and configures an 800
 * by 600 generator. The two-argument constructor relies entirely on the generator it is given.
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

public class QualityProjectRequirementChart extends QualityRequirementChart {

	public QualityProjectRequirementChart(PageContext ctx) {
		super(ctx);
		chartGenerator = new QualityChartGenerator(ctx);
		chartGenerator.setSize(800, 600);
		// Clustered rather than stacked, unlike the open and priority defect charts, so each
		// requirement series is drawn side by side.
		chartGenerator.setChartType(ChartType.CLUSTERED_BAR_CHART);
	}
	
	public QualityProjectRequirementChart(PageContext ctx, QualityChartGenerator chartGenerator ){
		super(ctx,chartGenerator );
	}
	@Override
	protected List<QualityStatistics> retrieveChartData(Long entityId,
			boolean readFromProjectOverview) {
		QualityStatisticsDAO plgQualityDao = QualityDaoUtil.getPluginQualityStatisticsDao();
		// The DAO lookup happens on every call, and the overview flag is forwarded unchanged to
		// the query.
		return plgQualityDao.findByProjectId(entityId,readFromProjectOverview);
	}

}
