/*
 * Hibernate-backed Mapping DAO. Most generic operations simply delegate to GenericHibernateDao,
 * while project queries run HQL through the Hibernate template and example lookups go through
 * findByExample.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.melsaro.itg.core.persistency.dao.GenericHibernateDao;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;

import java.util.Collection;
import java.util.List;

public class QualityMappingDAOImpl extends GenericHibernateDao<Mapping,Long> implements QualityMappingDAO {
	@Override
	public Mapping findById(Long id) {
		return super.findById(id);
	}

	@Override
	public List<Mapping> findByIds(Collection<Long> ids) {
		return super.findByIds(ids);
	}

	@Override
	public List<Mapping> findAll() {
		return super.findAll();
	}

	@Override
	public List<Mapping> findByExample(Mapping exampleInstance) {
		return super.findByExample(exampleInstance);
	}

	@Override
	public Mapping makePersistent(Mapping entity) {
		return super.makePersistent(entity);
	}

	@Override
	public void delete(Mapping entity) {
		super.delete(entity);
	}

	/**
	 * Lists each project id that appears on at least one mapping, once.
	 */
	static String GET_DISTINCT_PROJECT_ID =	"select distinct m.ppmProjectId from Mapping m ";
	@Override
	public List<Long> getDistinctProjectId() {
		return this.getHibernateTemplate().find(GET_DISTINCT_PROJECT_ID);
	}
	
	/**
	 * The positional parameter is bound to the projectId passed to getMappingByProjectId.
	 */
	static String GET_MAPPING_BY_PROJECT_ID = "from Mapping m where m.ppmProjectId=?";
	@Override
	public List<Mapping> getMappingByProjectId(Long projectId) {
		return this.getHibernateTemplate().find(GET_MAPPING_BY_PROJECT_ID,projectId);
	}

	@Override
	public Mapping findMapping(Mapping exampleInstance) {
		// Returns the first example match, or null when none match. When several match, the one
		// returned depends on the order findByExample yields.
		List<Mapping> mappingList=findByExample(exampleInstance);
		if(mappingList.size()>0){
			return mappingList.get(0);
		}
		return null;
	}

	@Override
	public void saveOrUpdate(Mapping entity) {
		// No duplicate check happens here; QualityDaoUtil.saveOrUpdateMapping reuses an existing
		// id before calling this.
		this.getHibernateTemplate().saveOrUpdate(entity);
	}

	@Override
	public List<Mapping> findMappingList(Mapping exampleInstance) {
		return super.findByExample(exampleInstance);
		
	}

}
