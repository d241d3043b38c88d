package com.melsaro.itg.pm.dao;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.pgm.model.Program;

/**
 * Data access for programs.
 */
public class ProgramDAO extends BaseDAO {

    public ProgramDAO(Session session) {
        super(session);
    }

    public Program getProgramById(Long id) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: the program with the given id");
    }

    public List findNonClosedProgramIds() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: the ids of the programs that are not closed");
    }
}
