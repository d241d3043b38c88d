package com.melsaro.itg.rm.staffing.dao;

import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.rm.staffing.model.Position;
import java.util.ArrayList;
import java.util.List;
import org.hibernate.Session;

/**
 * Data access for positions (RSC_POSITIONS).
 */
public class PositionDAO {

    private final Session session;

    public PositionDAO(Session session) {
        this.session = session;
    }

    /**
     * @return the position, or null
     */
    public Position getPositionById(Long id) {
        return (Position) session.get(PositionImpl.class, id);
    }

    public List getPositionsByIds(List ids) {
        // A null list throws here. An empty list returns at once, which keeps an empty IN list out
        // of the query.
        if (ids.isEmpty()) {
            return new ArrayList();
        }
        return session.createQuery("from PositionImpl p where p.id in (:ids) order by p.id").setParameterList("ids", ids).list();
    }

    /**
     * @return the positions asked of the resource pools whose status is one of the given ones
     */
    public List getPositionsByResourcePools(ArrayList<Long> resourcePoolIds, ArrayList<Integer> statusIds) {
        // Unlike getPositionsByIds, this method has no empty-list guard. Both lists must therefore
        // be non-empty and non-null.
        return session.createQuery("from PositionImpl p where p.resourcePool.id in (:pools) and p.HStatus in (:statuses) order by p.id")
                .setParameterList("pools", resourcePoolIds).setParameterList("statuses", statusIds).list();
    }

    public void persist(Position position) {
        session.saveOrUpdate(position);
    }
}
