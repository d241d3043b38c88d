package com.melsaro.itg.rm.rsc;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.rm.staffing.dao.PositionDAO;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.Session;

/**
 * Forecasts of positions per period of a periods calendar, in an effort type (0 FTE, 1 hours, 2
 * days), by the calendar of each position's region.
 */
public class StaffingProfileForecastHelper {

    /** The position statuses whose forecasts count for a resource pool (all but rejected). */
    private static final Integer[] OPEN_STATUSES = {Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4)};

    /**
     * @param resourcePoolId when given, only the positions asked of this pool
     * @param positionRange when given, per position id: the first and last day (Date[2]) whose
     *        forecast counts
     * @return per position id: its forecast per period
     */
    public static HashMap getForecastForPositions(Session session, List positionIds, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Long resourcePoolId, HashMap positionRange) {
        List positions = new ArrayList();
        for (Iterator it = new PositionDAO(session).getPositionsByIds(positionIds).iterator(); it.hasNext();) {
            PositionImpl position = (PositionImpl) it.next();
            // With a pool id, positions with no pool or another pool are dropped; a null id keeps
            // every position found.
            if (resourcePoolId == null || (position.getResourcePool() != null && resourcePoolId.equals(position.getResourcePool().getId()))) {
                positions.add(position);
            }
        }
        return forecasts(positions, start, finish, periods, effortType, positionRange);
    }

    /**
     * @param positionIdClause a query of the ids of the positions (in place of the ids), with the
     *        parameters resourcePoolId and statusIds (bound to the positions that are not rejected)
     * @return per position id: its forecast per period
     */
    public static HashMap getForecastForPositions(Session session, List positionIds, String positionIdClause, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Long resourcePoolId, HashMap positionRange) {
        // The clause must use the named parameters resourcePoolId and statusIds, because both are
        // bound; resourcePoolId is unboxed, so this overload needs one.
        List positions = session.createQuery("from PositionImpl p where p.id in (" + positionIdClause + ")")
                .setLong("resourcePoolId", resourcePoolId.longValue()).setParameterList("statusIds", OPEN_STATUSES).list();
        return forecasts(positions, start, finish, periods, effortType, positionRange);
    }

    private static HashMap forecasts(List positions, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, HashMap positionRange) {
        List components = periods.getIntersectingComponents(start, finish);
        HashMap result = new HashMap();
        for (Iterator it = positions.iterator(); it.hasNext();) {
            PositionImpl position = (PositionImpl) it.next();
            Map hours = position.getDailyForecasts();
            // A null map, or a position absent from it, uses every forecast day.
            Date[] range = positionRange == null ? null : (Date[]) positionRange.get(position.getId());
            if (range != null) {
                // A new map is built so that the position's own forecast map is left as it is.
                hours = new HashMap();
                for (Iterator days = position.getDailyForecasts().entrySet().iterator(); days.hasNext();) {
                    Map.Entry entry = (Map.Entry) days.next();
                    Date day = (Date) entry.getKey();
                    // A day equal to either bound is kept.
                    if (!day.before(range[0]) && !day.after(range[1])) {
                        hours.put(day, entry.getValue());
                    }
                }
            }
            // Forecasts are converted by the calendar of the position's region.
            result.put(position.getId(), ResourceUtilizationHelper.toEffortType(hours, components, position.getRegionalCalendar(), effortType));
        }
        return result;
    }
}
