/*
 * Reads programs from PGM_PROGRAMS with native SQL. One lookup turns a program id into a small
 * Program object that holds only the id and the financial summary id. Another lists, in ascending
 * order, the ids of programs whose closed flag is 'N'. The returned program loads its summary on
 * each call and links itself to lifecycle entities through their program sets, which relies on its
 * id-based equality.
 */
package com.melsaro.itg.pm.dao;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.fm.dao.FinancialSummaryDAO;
import com.melsaro.itg.fm.model.FinancialSummary;
import com.melsaro.itg.pfm.model.LifecycleParentEntity;
import com.melsaro.itg.pgm.model.Program;

/**
 * Data access for programs (PGM_PROGRAMS: name, whether closed, financial summary).
 */
public class ProgramDAO extends BaseDAO {

    public ProgramDAO(Session session) {
        super(session);
    }

    /**
     * @return the program, or null
     */
    public Program getProgramById(Long id) {
        // Only the summary id column is read, and addScalar makes it come back as a Long. The id
        // must not be null, because its long value is bound.
        List rows = getSession().createSQLQuery("SELECT FINANCIAL_SUMMARY_ID FROM PGM_PROGRAMS WHERE PROGRAM_ID = ?")
                .addScalar("FINANCIAL_SUMMARY_ID", Hibernate.LONG).setLong(0, id.longValue()).list();
        // An empty result gives null; otherwise the first row's summary id is used.
        return rows.isEmpty() ? null : new ProgramRow(id, (Long) rows.get(0));
    }

    /**
     * @return the ids of the programs that are not closed
     */
    public List findNonClosedProgramIds() {
        return getSession().createSQLQuery("SELECT PROGRAM_ID FROM PGM_PROGRAMS WHERE CLOSED_FLAG = 'N' ORDER BY PROGRAM_ID")
                .addScalar("PROGRAM_ID", Hibernate.LONG).list();
    }

    /**
     * A program as read from its row. Its content are lifecycle entities, which hold their
     * programs.
     */
    private static class ProgramRow implements Program {

        private final Long id;
        private final Long financialSummaryId;

        ProgramRow(Long id, Long financialSummaryId) {
            this.id = id;
            this.financialSummaryId = financialSummaryId;
        }

        public Long getId() {
            return id;
        }

        public FinancialSummary getFinancialSummary() {
            // A new DAO and lookup run on every call; nothing is cached.
            return new FinancialSummaryDAO().findByFSId(financialSummaryId);
        }

        public void addContent(LifecycleParentEntity entity) {
            // Only the entity's set changes; the program object keeps no content of its own.
            entity.getPrograms().add(this);
        }

        public void removeContent(LifecycleParentEntity entity) {
            entity.getPrograms().remove(this);
        }

        /**
         * Equal to any Program with the same id, whatever its class, so the set removal in
         * removeContent finds an equal entry; hashCode uses the same id to match.
         */
        public boolean equals(Object o) {
            return o instanceof Program && id.equals(((Program) o).getId());
        }

        public int hashCode() {
            return id.hashCode();
        }
    }
}
