package com.melsaro.itg.rm.service.impl;

import com.melsaro.itg.rm.service.model.SPService;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Hands out the staffing profile service.
 */
public class SPServiceFactory {

    private static final SPService SERVICE = new SPService() {

        public Map<Date, Double> getDailyForecastMapForPosition(Long positionId) {
            throw new UnsupportedOperationException("NOT WRITTEN YET: daily forecast of a position");
        }

        public Collection<Map<String, Object>> getTotalForecastforPositions(List<Long> positionIds) {
            throw new UnsupportedOperationException("NOT WRITTEN YET: total forecasts of positions");
        }

        public void auditUpdatePosition(Long positionId, String field, String oldValue, String newValue, String comment) {
            throw new UnsupportedOperationException("NOT WRITTEN YET: audit a position change");
        }

        public void auditDeletePosition(Long positionId, String positionName, Long staffingProfileId, String staffingProfileName, Double totalForecast) {
            throw new UnsupportedOperationException("NOT WRITTEN YET: audit a position deletion");
        }

        public void sendNotificationToRPMgr(List<Long> positionIds, Object previousValue, String action) {
            throw new UnsupportedOperationException("NOT WRITTEN YET: notify resource pool managers");
        }
    };

    public static SPService getService() {
        return SERVICE;
    }
}
