package com.melsaro.itg.rm.util;

import com.melsaro.itg.rm.service.vo.PositionBean;
import com.melsaro.itg.rm.staffing.model.Position;
import java.util.List;
import org.hibernate.Session;

/**
 * Searches and converts the positions of the resource allocation screen.
 */
public class ResourceAllocationManagementHelper {
    public static List getPositions(ResourceAllocationManagementFilters filters, Session session) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: positions for resource allocation");
    }

    public static PositionBean convertToBean(Position position) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: position as bean");
    }
}
