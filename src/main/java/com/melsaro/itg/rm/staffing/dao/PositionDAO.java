package com.melsaro.itg.rm.staffing.dao;

import com.melsaro.itg.rm.staffing.model.Position;
import java.util.ArrayList;
import java.util.List;
import org.hibernate.Session;

/**
 * Data access for positions.
 */
public class PositionDAO {

    private final Session session;

    public PositionDAO(Session session) {
        this.session = session;
    }

    public Position getPositionById(Long id) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: position by id");
    }

    public List getPositionsByIds(List ids) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: positions by ids");
    }

    public List getPositionsByResourcePools(ArrayList<Long> resourcePoolIds, ArrayList<Integer> statusIds) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: positions of resource pools");
    }

    public void persist(Position position) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: save a position");
    }
}
