/*
 * Persistence contract for Mapping rows keyed by Long: example-based lookups, lookups by project,
 * distinct project ids, save-or-update and delete.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.melsaro.itg.core.persistency.dao.GenericDao;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;

import java.util.List;

public interface QualityMappingDAO extends GenericDao<Mapping, Long>{

	Mapping findMapping(Mapping entity);

	List<Mapping> findMappingList(Mapping entity);

	void saveOrUpdate(Mapping entity);

	List<Long> getDistinctProjectId();

	List<Mapping> getMappingByProjectId(Long projectId);

	void delete(Mapping entity);

}
