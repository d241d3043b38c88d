package com.melsaro.itg.rm.staffing.util;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.util.integration.AccessGrantBean;
import java.util.Date;
import java.util.Map;
import org.hibernate.Session;

/**
 * Staffing profile helpers.
 */
public class StaffingUtil {
    public static boolean canEditStaffingHeader(StaffingProfile staffingProfile, User user, AccessGrantBean accessGrants, Session session) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: whether a user may edit a staffing profile");
    }

    public static boolean isForecastChangedByDaily(Map<Date, Double> oldDailyEfforts, Map<Date, Double> newDailyEfforts) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: whether daily forecasts changed");
    }

    public static Double sumDoubleValue(Double value1, Double value2) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: sum of two values");
    }
}
