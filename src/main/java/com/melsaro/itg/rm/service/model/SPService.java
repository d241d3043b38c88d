/*
 * Declares the staffing profile operations: reading stored position forecasts by day or as totals,
 * writing audit records for position updates and deletions, and notifying resource pool managers
 * about positions.
 */
package com.melsaro.itg.rm.service.model;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The staffing profile service.
 */
public interface SPService {

    Map<Date, Double> getDailyForecastMapForPosition(Long positionId);

    /**
     * Each element maps "position_id" and "forecastTotal". Positions without stored forecasts are
     * absent from the result.
     */
    Collection<Map<String, Object>> getTotalForecastforPositions(List<Long> positionIds);

    void auditUpdatePosition(Long positionId, String field, String oldValue, String newValue, String comment);

    void auditDeletePosition(Long positionId, String positionName, Long staffingProfileId, String staffingProfileName, Double totalForecast);

    void sendNotificationToRPMgr(List<Long> positionIds, Object previousValue, String action);
}
