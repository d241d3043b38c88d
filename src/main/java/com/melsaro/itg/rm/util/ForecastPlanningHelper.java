package com.melsaro.itg.rm.util;

import java.util.Map;
import org.hibernate.Session;

/**
 * Searches the positions of the forecast planning screen.
 */
public class ForecastPlanningHelper {
    public static Map getPositions(ForecastPlanningFilters filters, Session session, int startIndex, int count, boolean calculateTotal) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: positions for forecast planning");
    }
}
