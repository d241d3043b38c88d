/*
 * Base for the quality charts. A subclass's fillChartData loads statistics for one entity and
 * fills the labels, names, values and tooltips arrays. getAsDataSet or getAsHTMLDataSet then
 * copies those arrays, along with the axis texts, into the generator and returns it. Both public
 * methods call fillChartData first, because the arrays are read right after it and would otherwise
 * be empty or left over from an earlier call.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.report;

import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.ctrl.LocaleController;
import com.solbevex.core.web.util.NumberUtils;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.jsp.PageContext;

public abstract class QualityChart {
	
	protected PageContext pageContext;
	/**
	 * labels holds one x-axis label per statistic (its formatted creation date), and names one
	 * entry per series. values and tooltips are indexed [series][point], so they have names.length
	 * rows and labels.length columns.
	 */
	protected String[] labels;
	protected String[] names;

	protected String[][] values;
	protected String[][] tooltips;
	protected QualityChartGenerator chartGenerator;
	
	public QualityChart(PageContext pageContext){
		this.pageContext=pageContext;
	}
	
	/**
	 * Gives the supplied generator a default size of 800 by 600; callers can resize it later
	 * through setSize.
	 */
	public QualityChart(PageContext pageContext,QualityChartGenerator chartGenerator){
		this.pageContext=pageContext;
		this.chartGenerator = chartGenerator;
		chartGenerator.setSize(800, 600);
	}
	
	public void setSize(int width,int height){
		chartGenerator.setSize(width, height);
	}
	  
    protected String getHeaderText(){
    	return null;
    }

    protected String getXTitleText() {
        return LocaleController.getValue(pageContext, "DEFECT_TRENDS_DATE.TXT", "KINT_Resources");
    }

    protected abstract String getYTitleText();
  
    protected abstract String[] getStyleSheets();

    protected abstract String getChartName();

    /**
     * The one-argument forms of fillChartData and retrieveChartData default
     * readFromProjectOverview to false.
     */
    protected void fillChartData(Long entityId) {
        fillChartData(entityId, false);
    }

    protected abstract void fillChartData(Long entityId, boolean readFromProjectOverview);

    protected List<QualityStatistics> retrieveChartData(Long entityId) {
        return retrieveChartData(entityId, false);
    }

    protected abstract List<QualityStatistics> retrieveChartData(Long entityId, boolean readFromProjectOverview);
    
		
    public QualityChartGenerator getAsDataSet(String entityId)
			throws IOException {
    	return getAsDataSet(entityId,false);
    }
    
    
    public QualityChartGenerator getAsHTMLDataSet(String entityId) throws IOException{
    	return getAsHTMLDataSet(entityId, false);
    }
    

    
    /**
     * entityId must be a decimal long; otherwise Long.parseLong throws NumberFormatException
     * before anything is pushed to the generator. values are converted from strings to doubles
     * here, so subclasses store their counts as text.
     */
    public QualityChartGenerator getAsDataSet(String entityId, boolean readFromProjectOverview)
			throws IOException {
    	fillChartData(Long.valueOf(Long.parseLong(entityId)), readFromProjectOverview);
    	chartGenerator.setLabels(labels);
    	chartGenerator.setValues(NumberUtils.stringToDouble(values));
    	chartGenerator.setHovers(tooltips);
    	chartGenerator.setxAxisLabel(getXTitleText());
    	chartGenerator.setyAxisLabel(getYTitleText());
    	chartGenerator.setTitle(getHeaderText());
    	chartGenerator.setDivisions(names);
    	// The footer is built from the last label, which is the formatted date of the last
    	// statistic. With no data points, no footer is set.
    	if(labels.length > 0){
	    	String lastUpdateMsgn = ResourceUtil.getMessage("KINT_Resources", "KPI_LAST_UPDATED_ON.TXT", pageContext).getMessage(labels[labels.length-1]);
	      	chartGenerator.setFooterText(lastUpdateMsgn);
    	}
        return chartGenerator;
    }
    
    /**
     * Differs from getAsDataSet only in setting the header text instead of the title.
     */
    public QualityChartGenerator getAsHTMLDataSet(String entityId, boolean readFromProjectOverview) throws IOException {
    	fillChartData(Long.valueOf(Long.parseLong(entityId)), readFromProjectOverview);
       	chartGenerator.setLabels(labels);
       	chartGenerator.setHeaderText(getHeaderText());
    	chartGenerator.setValues(NumberUtils.stringToDouble(values));
    	chartGenerator.setHovers(tooltips);
    	chartGenerator.setDivisions(names);
    	chartGenerator.setxAxisLabel(getXTitleText());
    	chartGenerator.setyAxisLabel(getYTitleText());
    	if(labels.length > 0)
    	{
	    	String lastUpdateMsgn = ResourceUtil.getMessage("KINT_Resources", "KPI_LAST_UPDATED_ON.TXT", pageContext).getMessage(labels[labels.length-1]);
	      	chartGenerator.setFooterText(lastUpdateMsgn);
    	}
       return chartGenerator;
   }
    
    /**
     * A new formatter is created on each call because SimpleDateFormat is not thread-safe, so it
     * must not be shared.
     */
    private static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("MM/dd/yy");
    }

    protected static String simpleFormat(Date date) {
        // A missing date becomes the literal label "null" instead of causing an exception.
        if (date == null)
            return "null";
        return getDateFormat().format(date);
    }

}
