/*
 * Builds the three quality charts (defects by priority, open versus closed defects, requirement
 * counts) for either a project or a project task, and returns them in a map under fixed string
 * keys. All four static methods follow the same path: normalize the size, create a chart, size it,
 * let the chart fill its generator from the entity id, and store the resulting
 * QualityChartGenerator under its key. The data-set methods pass true for readFromProjectOverview,
 * while the div methods use the one-argument HTML call, which passes false. When a chart's data
 * call throws, the error is logged and null is stored under its key, so the remaining charts are
 * still built.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.melsaro.itg.integration.plugin.quality.foundation.report.impl.QualityProjectOpenDefectChart;
import com.melsaro.itg.integration.plugin.quality.foundation.report.impl.QualityProjectPriorityDefectChart;
import com.melsaro.itg.integration.plugin.quality.foundation.report.impl.QualityProjectRequirementChart;
import com.melsaro.itg.integration.plugin.quality.foundation.report.impl.QualityTaskOpenDefectChart;
import com.melsaro.itg.integration.plugin.quality.foundation.report.impl.QualityTaskPriorityDefectChart;
import com.melsaro.itg.integration.plugin.quality.foundation.report.impl.QualityTaskRequirementChart;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.PageContext;

public class PluginQualityChartUtil {
	private static Logger logger = LogManager.getLogger("com.melsaro.itg.integration.plugin.quality.foundation.report.PluginQualityChartUtil");
	
	/**
	 * Returns the project-level generators, filled through getAsDataSet with
	 * readFromProjectOverview set to true. projectId must parse as a long; otherwise the parse
	 * error is caught separately for each chart and all three entries end up null.
	 */
	public static Map<String, QualityChartGenerator> getProjectQaulityChartDataSets(PageContext pageContext,String projectId, int chartWidth, int chartHeight) {
		Map<String, QualityChartGenerator> images = new HashMap<String, QualityChartGenerator>();
    
        
        // If either dimension is zero or negative, both are replaced, so a call with width 0 and
        // height 400 still draws at 500 wide by 300 high.
        if (chartWidth <= 0 || chartHeight <= 0) {
			chartHeight = 300;
			chartWidth = 500;
		}
        // Project charts are built with the one-argument constructor, so this method hands them no
        // generator. setSize sits outside the try block, so anything it throws reaches the caller
        // instead of being logged.
        QualityChart priorityChart = new QualityProjectPriorityDefectChart(pageContext);
		priorityChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator priorityReporData = null;
		try
		{
			 // The chart fills its labels, values and tooltips, then returns its own generator,
			 // which is the object stored below.
			 priorityReporData = priorityChart.getAsDataSet(projectId, true);
		}catch(Exception e){
			logger.error("Get priority report chart error", e);
		}
		// The put runs even when the data call failed, so whenever the method returns, this key is
		// present; readers must handle a null generator.
		images.put("projectQualityPriorityDefectImage",priorityReporData);
		
		QualityChart openChart = new QualityProjectOpenDefectChart(pageContext);
		openChart.setSize(chartWidth, chartHeight);		
		QualityChartGenerator openReporDataSet = null;
		try
		{
			openReporDataSet = openChart.getAsDataSet(projectId, true);
		}catch(Exception e){
			logger.error("Get open defects report chart error", e);
		}
		images.put("projectQualityOpenDefectImage",openReporDataSet);
		
		QualityChart reqChart = new QualityProjectRequirementChart(pageContext);
		reqChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator reqReporData = null;
		try
		{
			reqReporData = reqChart.getAsDataSet(projectId,true);
		}catch(Exception e){
			logger.error("Get requirement report chart error", e);
		}
		// The key strings are used verbatim, spelling included, so any reader of this map must use
		// exactly the same strings.
		images.put("projectQualityRequirementImange", reqReporData);
		
		return images;
    }
    
	    
    /**
     * Task-level counterpart of the method above. It uses the same true flag and task-prefixed
     * keys, but gives each chart its own new QualityChartGenerator, so the three returned entries
     * are distinct objects.
     */
    public static Map<String, QualityChartGenerator> getProjectTaskQaulityDataSets(PageContext pageContext,String taskId, int chartWidth, int chartHeight)
   	{
       	Map<String, QualityChartGenerator> images = new HashMap<String, QualityChartGenerator>();
           
        if (chartWidth <= 0 || chartHeight <= 0) {
			chartHeight = 300;
			chartWidth = 500;
		}
        // The requested size is applied by setSize after construction, so it replaces whatever
        // size the chart's constructor set on this generator.
        QualityChartGenerator priorityGenerator = new QualityChartGenerator(pageContext);
        QualityChart priorityChart = new QualityTaskPriorityDefectChart(pageContext,priorityGenerator);
		priorityChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator priorityReporData = null;
		try
		{
			 priorityReporData = priorityChart.getAsDataSet(taskId, true);
		}catch(Exception e){
			logger.error("Get priority report chart error", e);
		}
		images.put("projectTaskQualityPriorityDefectImage",priorityReporData);
		
		QualityChartGenerator openGenerator =  new QualityChartGenerator(pageContext);
		QualityChart openChart = new QualityTaskOpenDefectChart(pageContext,openGenerator);
		openChart.setSize(chartWidth, chartHeight);		
		QualityChartGenerator openReporData = null;
		try
		{
			openReporData = openChart.getAsDataSet(taskId, true);
		}catch(Exception e){
			logger.error("Get open defects report chart error", e);
		}
		images.put("projectTaskQualityOpenDefectImage",openReporData);
		
		QualityChartGenerator requirmentGenerator = new QualityChartGenerator(pageContext);
		QualityChart reqChart = new QualityTaskRequirementChart(pageContext,requirmentGenerator);
		reqChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator reqReporData = null;
		try
		{
			reqReporData = reqChart.getAsDataSet(taskId,true);
		}catch(Exception e){
			logger.error("Get requirement report chart error", e);
		}
		// This key is spelled differently from the project requirement key and is used exactly as
		// written.
		images.put("projecTasktQualityRequirementImange", reqReporData);
		
		return images;
	}

	    
    
    /**
     * Same three project charts as getProjectQaulityChartDataSets, but filled through
     * getAsHTMLDataSet, which reads with readFromProjectOverview false and sets the generator's
     * header text instead of its title. The keys match the data-set variant exactly.
     */
    public static Map<String, QualityChartGenerator> getProjectQaulityChartDivs(PageContext pageContext,String projectId, int chartWidth, int chartHeight) {
    	Map<String, QualityChartGenerator> divs = new HashMap<String, QualityChartGenerator>();
    	if (chartWidth <= 0 || chartHeight <= 0) {
			chartHeight = 300;
			chartWidth = 500;
		}
		QualityChart priorityChart = new QualityProjectPriorityDefectChart(pageContext);
		priorityChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator priorityReporDiv = null;
		try
		{
			 priorityReporDiv = priorityChart.getAsHTMLDataSet(projectId);
		}catch(Exception e){
			logger.error("Get priority report chart error", e);
		}
		divs.put("projectQualityPriorityDefectImage",priorityReporDiv);
		
		QualityChart openChart = new QualityProjectOpenDefectChart(pageContext);
		openChart.setSize(chartWidth, chartHeight);		
		QualityChartGenerator openReporDiv = null;
		try
		{
			openReporDiv = openChart.getAsHTMLDataSet(projectId);
		}catch(Exception e){
			logger.error("Get open report chart error", e);
		}
		divs.put("projectQualityOpenDefectImage",openReporDiv);
		
		QualityChart reqChart = new QualityProjectRequirementChart(pageContext);
		reqChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator reqReporDiv = null;
		try
		{
			reqReporDiv = reqChart.getAsHTMLDataSet(projectId);
		}catch(Exception e){
			logger.error("Get requirment report chart error", e);
		}
		divs.put("projectQualityRequirementImange",reqReporDiv);
		
		return divs;
    }
    
    /**
     * Task-level HTML variant: a fresh generator per chart, readFromProjectOverview false through
     * the one-argument call, and the same keys as getProjectTaskQaulityDataSets.
     */
    public static Map<String, QualityChartGenerator> getProjectTaskQaulityChartDivs(PageContext pageContext,String taskId, int chartWidth, int chartHeight)
    {
    	Map<String, QualityChartGenerator> images = new HashMap<String, QualityChartGenerator>();
           
        if (chartWidth <= 0 || chartHeight <= 0) {
			chartHeight = 300;
			chartWidth = 500;
		}
        // Each chart gets its own generator, so the three entries never share labels, values or
        // size.
        QualityChartGenerator generator = new QualityChartGenerator(pageContext);
        QualityChart priorityChart = new QualityTaskPriorityDefectChart(pageContext,generator);
		priorityChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator priorityReporDiv = null;
		try
		{
			 priorityReporDiv = priorityChart.getAsHTMLDataSet(taskId);
		}catch(Exception e){
			logger.error("Get priority report chart error", e);
		}
		images.put("projectTaskQualityPriorityDefectImage",priorityReporDiv);
		
		QualityChartGenerator openGenerator = new QualityChartGenerator(pageContext);
		QualityChart openChart = new QualityTaskOpenDefectChart(pageContext,openGenerator);
		openChart.setSize(chartWidth, chartHeight);		
		QualityChartGenerator openReporDiv = null;
		try
		{
			openReporDiv = openChart.getAsHTMLDataSet(taskId);
		}catch(Exception e){
			logger.error("Get open report chart error", e);
		}
		images.put("projectTaskQualityOpenDefectImage",openReporDiv);
		
		QualityChartGenerator requirmentGenerator = new QualityChartGenerator(pageContext);
		QualityChart reqChart = new QualityTaskRequirementChart(pageContext,requirmentGenerator);
		reqChart.setSize(chartWidth, chartHeight);
		QualityChartGenerator reqReporDiv = null;
		try
		{
			reqReporDiv = reqChart.getAsHTMLDataSet(taskId);
		}catch(Exception e){
			logger.error("Get requirment report chart error", e);
		}
		images.put("projecTasktQualityRequirementImange", reqReporDiv);
		
		return images;
    }
}
