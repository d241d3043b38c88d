package com.melsaro.itg.integration.plugin.fundation.common.tmg;

import com.melsaro.itg.core.persistency.dao.GenericHibernateDao;

/**
 * Reads the integration data of time-sheet lines (Spring bean "timeSheetIntegrationDataDAO").
 */
public class TimeSheetIntegrationDataDAO extends GenericHibernateDao<TimeSheetIntegrationData, Long> {
}
