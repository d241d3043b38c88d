package com.melsaro.itg.rm.rsc;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.rm.service.vo.ResourcePoolUtilizationBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Session;
import org.hibernate.StatelessSession;

/**
 * Capacities and allocations of resources and resource pools per period.
 */
public class ResourceUtilizationHelper {
    public static Map getCapacity(Session session, ArrayList resourcePools, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Object resourceIds) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: capacity of resource pools");
    }

    public static HashMap getResourceAllocationForPositions(Session session, List positionIds, Date start, Date finish, ITGPeriodsCalendar periods, int effortType) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: allocations of positions");
    }

    public static double[] getResourceRemainCapacityForResourcePool(Session session, Long resourceId, Long resourcePoolId, Date start, Date finish, ITGPeriodsCalendar periods, int effortType) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: remaining capacity of a resource");
    }

    public static ResourcePoolUtilizationBean getResourcePoolTotalAllocations(StatelessSession statelessSession, Session session, Long resourcePoolId, Date start, Date finish, int periodType, int effortType) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: total allocations of a resource pool");
    }

    public static double[] getResourceSimpleAskAssignmentEffort(Session session, Long resourceId, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Date assignStart, Date assignFinish, Double allocation) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: simple-ask effort of a resource");
    }

    public static double[] getPromiseSimpleAskAssignmentEffort(Session session, Long positionId, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Date assignStart, Date assignFinish, Double allocation) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: promised simple-ask effort of a position");
    }
}
