package com.melsaro.itg.rm.staffing.util;

import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.rm.util.RMSecurityUtils;
import com.melsaro.itg.util.integration.AccessGrantBean;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.hibernate.Session;

/**
 * Staffing profile helpers.
 */
public class StaffingUtil {

    /**
     * @return whether the user may edit the profile and may edit all profiles, inherits the access
     *         or has the edit action (1) on it
     */
    public static boolean canEditStaffingHeader(StaffingProfile staffingProfile, User user, AccessGrantBean accessGrants, Session session) {
        // The general edit right is required first; without it none of the grants below count.
        if (!RMSecurityUtils.canEditStaffingProfiles(staffingProfile, user, accessGrants)) {
            return false;
        }
        // Null when the user has no entry on the profile.
        ACE ace = RMSecurityUtils.getACEForUser(staffingProfile, user);
        return RMSecurityUtils.canEditAllStaffingProfiles(accessGrants) || RMSecurityUtils.hasInheritedEditAccess(staffingProfile, user)
                || (ace != null && ace.isPrivileged(1));
    }

    /**
     * @return whether the effort of some day differs (by more than a millionth; a missing day counts
     *         as no effort)
     */
    public static boolean isForecastChangedByDaily(Map<Date, Double> oldDailyEfforts, Map<Date, Double> newDailyEfforts) {
        // Days are gathered by millisecond time so that a day present in only one map is still
        // checked. Date equality uses the same time, so the lookups below match.
        Set<Long> days = new HashSet<Long>();
        for (Date day : oldDailyEfforts.keySet()) {
            days.add(Long.valueOf(day.getTime()));
        }
        for (Date day : newDailyEfforts.keySet()) {
            days.add(Long.valueOf(day.getTime()));
        }
        for (Iterator<Long> it = days.iterator(); it.hasNext();) {
            Date day = new Date(it.next().longValue());
            // A day in one map only is compared against 0, and 8.0 against 8.0000005 counts as
            // unchanged. Two empty maps give false.
            if (Math.abs(value(oldDailyEfforts.get(day)) - value(newDailyEfforts.get(day))) > 0.000001) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the sum, a null value counting as 0
     */
    public static Double sumDoubleValue(Double value1, Double value2) {
        // Never null: null plus null gives 0.0.
        return Double.valueOf(value(value1) + value(value2));
    }

    private static double value(Double value) {
        return value == null ? 0.0 : value.doubleValue();
    }
}
