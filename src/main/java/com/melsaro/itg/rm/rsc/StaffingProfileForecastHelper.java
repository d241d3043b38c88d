package com.melsaro.itg.rm.rsc;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.hibernate.Session;

/**
 * Forecasts of positions per period.
 */
public class StaffingProfileForecastHelper {
    public static HashMap getForecastForPositions(Session session, List positionIds, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Long resourcePoolId, HashMap positionRange) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: forecasts of positions");
    }

    public static HashMap getForecastForPositions(Session session, List positionIds, String positionIdClause, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Long resourcePoolId, HashMap positionRange) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: forecasts of positions");
    }
}
