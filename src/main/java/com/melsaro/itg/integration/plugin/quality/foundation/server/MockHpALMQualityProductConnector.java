/*
 * Implements the quality product connector with canned results and makes no outbound calls.
 * Statistics and release lookups build fixed in-memory objects, while both conversions and graph
 * analysis return null. The ping and authentication checks return false for every input, so
 * callers that treat false as an unreachable or rejected server take that path every time.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.server;

import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductConnector;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MockHpALMQualityProductConnector implements
		IQualityProductConnector {

	@Override
	public QualityMappingVO convertPOtoVO(Mapping mapping) {
		return null;
	}

	@Override
	public Mapping convertVOtoPO(QualityMappingVO mapping) {
		return null;
	}

	@Override
	public QualityStatistics getData(QualityMappingVO mapping) {
		
		// Only the mapping id comes from the argument, so mapping must not be null. Every count is
		// a fixed constant, for example 23 closed defects out of a total of 100, and the creation
		// date is the moment of the call.
		QualityStatistics data = new QualityStatistics();
		data.setMappingId(mapping.getMappingId() );
		data.setTotalDefects(new BigDecimal(100L));
		data.setPriorityDefects(new BigDecimal(90L));
		data.setClosedDefects(new BigDecimal(23L));
		data.setTotalTests(new BigDecimal(99L));
		data.setPassedTests(new BigDecimal(9L));
		data.setTotalRequirements(new BigDecimal(40L));
		data.setCoveredRequirements(new BigDecimal(8L));
		data.setReviewedRequirements(new BigDecimal(9L));
		data.setPassedRequirements(new BigDecimal(12L));
		data.setCreationDate(new Date());
		return data;
	}

	@Override
	public boolean pingServer(String urlString) throws PluginQualityException {
		return false;
	}

	@Override
	public boolean authenticateServer(QualityMappingVO mapping)
			throws PluginQualityException {
		return false;
	}
	
	@Override
	public List<Release> getReleases(QualityMappingVO mappingVO)
			throws PluginQualityException {
		// Returns a new list holding one release whose start and end are both the current time.
		// Each Date is created separately, so they may differ by a few milliseconds.
		List<Release> list = new ArrayList<Release>();
		Release r =  new Release();
		r.setStartDate(new Date());
		r.setEndDate(new Date());
		r.setName("Release1");
		list.add(r);
		return list;
	}

	@Override
	public Release getReleaseInfo(QualityMappingVO mappingVO)
			throws PluginQualityException {
		// Built fresh on each call with the same fixed name, and start and end are both the
		// current time.
		Release r =  new Release();
		r.setStartDate(new Date());
		r.setEndDate(new Date());
		r.setName("ReleaseInfo1");
		return r;
	}

	@Override
	public String getGraphAnalysis(QualityMappingVO mappingVO, String url)
			throws PluginQualityException {
		return null;
	}

}
