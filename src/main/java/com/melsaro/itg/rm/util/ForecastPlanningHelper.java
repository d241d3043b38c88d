package com.melsaro.itg.rm.util;

import com.melsaro.itg.rm.staffing.model.Position;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.Session;

/**
 * Searches the positions of the forecast planning screen.
 */
public class ForecastPlanningHelper {

    /**
     * @return "positions": a page (from startIndex, at most count) of the positions (as beans) asked
     *         of the filter's resource pools that are not rejected, of staffing profiles that are not
     *         cancelled; "total" (when asked): how many there are in all
     */
    public static Map getPositions(ForecastPlanningFilters filters, Session session, int startIndex, int count, boolean calculateTotal) {
        List beans = new ArrayList();
        // The query orders by position id, so a page taken with setFirstResult stays stable
        // between calls. Example: startIndex 20 and count 10 give rows 21 to 30.
        List positions = ResourceAllocationManagementHelper.positions(filters.getResourcePoolIds(), session)
                .setFirstResult(startIndex).setMaxResults(count).list();
        for (Iterator it = positions.iterator(); it.hasNext();) {
            beans.add(ResourceAllocationManagementHelper.convertToBean((Position) it.next()));
        }
        Map result = new HashMap();
        result.put("positions", beans);
        if (calculateTotal) {
            // The total reruns the same query without paging and loads every matching position to
            // count it.
            result.put("total", Integer.valueOf(ResourceAllocationManagementHelper.positions(filters.getResourcePoolIds(), session).list().size()));
        }
        return result;
    }
}
