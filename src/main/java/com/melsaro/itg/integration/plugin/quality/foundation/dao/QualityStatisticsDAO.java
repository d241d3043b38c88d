/*
 * Persistence contract for QualityStatistics rows keyed by Long. Rows can be looked up by example,
 * by mapping id and date, by mapping, by task or by project, and there is a bulk cleanup.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.melsaro.itg.core.persistency.dao.GenericDao;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;

import java.util.Date;
import java.util.List;

public interface QualityStatisticsDAO extends GenericDao<QualityStatistics, Long> {

	QualityStatistics find(QualityStatistics entity);

	List<QualityStatistics> findList(QualityStatistics entity);

	/**
	 * Used by QualityDaoUtil.isDataExist, where a non-null result means a row exists for that
	 * mapping and date.
	 */
	QualityStatistics find(Long mappingId, Date date);

	void saveOrUpdate(QualityStatistics entity);

	List<QualityStatistics> getByMappingId(Long mappingId);

	void delete(QualityStatistics entity);

	void removeDirtyDataInDB();

	List<QualityStatistics> findByTaskId(final Long taskId);
	
	List<QualityStatistics> findByTaskId(final Long taskId,boolean exclusive);

	List<QualityStatistics> findByProjectId(final Long projectId);

	List<QualityStatistics> findByProjectId(final Long projectId,
		boolean exclusive);

}
