package com.melsaro.itg.rm.util;

import com.melsaro.itg.rm.service.vo.PositionBean;
import com.melsaro.itg.rm.service.vo.StaffingProfileBean;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Searches and converts the positions of the resource allocation screen.
 */
public class ResourceAllocationManagementHelper {

    /**
     * @return the positions (as beans) asked of the filter's resource pools (all pools when it
     *         names none) that are not rejected, of staffing profiles that are not cancelled
     */
    public static List getPositions(ResourceAllocationManagementFilters filters, Session session) {
        List beans = new ArrayList();
        for (Iterator it = positions(filters.getResourcePoolIds(), session).list().iterator(); it.hasNext();) {
            beans.add(convertToBean((Position) it.next()));
        }
        return beans;
    }

    /**
     * @return the query of the positions asked of the pools (null or none: all pools) that are not
     *         rejected, of staffing profiles that are not cancelled
     */
    static Query positions(List resourcePoolIds, Session session) {
        // An empty list would render an empty in (), so it drops the pool filter just as null
        // does.
        boolean byPool = resourcePoolIds != null && !resourcePoolIds.isEmpty();
        // Status 5 and profile status 4 are the excluded states. Ordering by id keeps the pages
        // taken by ForecastPlanningHelper stable.
        Query query = session.createQuery("from PositionImpl p where p.HStatus <> 5 and p.staffingProfile.HStatus <> 4"
                + (byPool ? " and p.resourcePool.id in (:pools)" : "") + " order by p.id");
        if (byPool) {
            query.setParameterList("pools", resourcePoolIds);
        }
        return query;
    }

    /**
     * @return the position as a bean: id, version, status, comment, resource pool and staffing
     *         profile
     */
    public static PositionBean convertToBean(Position position) {
        PositionBean bean = new PositionBean();
        bean.setId(position.getId());
        // Requires a PositionImpl; any other Position implementation throws ClassCastException.
        PositionImpl impl = (PositionImpl) position;
        bean.setVersion(impl.getVersion());
        bean.setStatus(impl.getStatus());
        bean.setComment(impl.getComment());
        // A position without a pool gives a null pool id.
        bean.setResourcePoolId(impl.getResourcePool() == null ? null : impl.getResourcePool().getId());
        // The staffing profile must be present; a null one throws NullPointerException on the next
        // lines.
        StaffingProfile sp = position.getStaffingProfile();
        StaffingProfileBean spBean = new StaffingProfileBean();
        spBean.setId(sp.getId());
        spBean.setName(sp.getName());
        spBean.setStartDate(sp.getStartDate());
        spBean.setFinishDate(sp.getFinishDate());
        bean.setStaffingProfile(spBean);
        return bean;
    }
}
