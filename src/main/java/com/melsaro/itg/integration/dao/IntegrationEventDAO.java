package com.melsaro.itg.integration.dao;

import com.melsaro.itg.core.persistency.dao.GenericHibernateDao;
import com.melsaro.itg.integration.model.IntegrationEvent;

/**
 * Stores the events of the integration solutions (Spring bean "integrationEventDao").
 */
public class IntegrationEventDAO extends GenericHibernateDao<IntegrationEvent, Long> {
}
