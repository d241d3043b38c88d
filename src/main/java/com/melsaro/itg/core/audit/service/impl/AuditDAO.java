/*
 * Builds one native SQL WHERE clause from whichever of three criteria are set and runs it twice.
 * One run gives the total count, the other the page of rows ordered newest id first. The rows are
 * then wrapped with the fixed column list in a SearchResults. Parameters are bound by position in
 * the order their clauses were appended, so each clause and its parameter must be added together.
 */
package com.melsaro.itg.core.audit.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.core.search.SearchResults;

/**
 * Reads audit records (table ITG_AUDIT_EVENTS), newest first.
 */
public class AuditDAO extends BaseDAO {

    /**
     * The one source of both the selected columns and the result's column names, so each row's
     * values line up with these names by position.
     */
    private static final String[] COLUMNS = { "AUDIT_EVENT_ID", "ENTITY_TYPE_ID", "ENTITY_ID", "EVENT_FIELD_ID", "OLD_VALUE",
            "NEW_VALUE", "MESSAGE_CODE", "CREATED_BY", "CREATION_DATE" };

    public AuditDAO(Session session) {
        super(session);
    }

    /**
     * @return the page of the records that match: rows startRow (from 1) on, at most maxRows
     */
    public SearchResults search(AuditSearchPreferencesImpl prefs, int startRow, int maxRows) {
        // "1=1" lets every criterion be appended the same way with " AND ", whether or not an
        // earlier one was added.
        StringBuffer where = new StringBuffer(" FROM ITG_AUDIT_EVENTS WHERE 1=1");
        List<Object> params = new ArrayList<Object>();
        if (prefs.getValue("entityId") != null) {
            where.append(" AND ENTITY_ID = ?");
            params.add(prefs.getValue("entityId"));
        }
        if (prefs.getValue("entityType") != null) {
            where.append(" AND ENTITY_TYPE_ID = ?");
            params.add(prefs.getValue("entityType"));
        }
        if (prefs.getValue("eventFieldId") != null) {
            where.append(" AND EVENT_FIELD_ID = ?");
            params.add(prefs.getValue("eventFieldId"));
        }
        SQLQuery count = getSession().createSQLQuery("SELECT COUNT(*)" + where);
        SQLQuery rows = getSession().createSQLQuery("SELECT " + join() + where + " ORDER BY AUDIT_EVENT_ID DESC");
        for (int i = 0; i < params.size(); i++) {
            count.setParameter(i, params.get(i));
            rows.setParameter(i, params.get(i));
        }
        // Turns the 1-based startRow into Hibernate's 0-based offset. With startRow 21 and maxRows
        // 20, rows 21 to 40 come back, and a startRow of 0 or less is clamped to the first row.
        rows.setFirstResult(Math.max(0, startRow - 1)).setMaxResults(maxRows);
        List result = new ArrayList();
        for (Iterator it = rows.list().iterator(); it.hasNext();) {
            // Each native row arrives as an Object[], and copying it into a mutable list gives
            // every row as a list.
            result.add(new ArrayList(Arrays.asList((Object[]) it.next())));
        }
        // The total comes from the count query, which ignores paging, so it gives the full number
        // of matches.
        return new SearchResults(new ArrayList(Arrays.asList(COLUMNS)), result, ((Number) count.uniqueResult()).longValue());
    }

    private static String join() {
        StringBuffer sb = new StringBuffer();
        for (String c : COLUMNS) {
            // Puts a separator before every column but the first, giving "AUDIT_EVENT_ID,
            // ENTITY_TYPE_ID, ...".
            sb.append(sb.length() == 0 ? "" : ", ").append(c);
        }
        return sb.toString();
    }
}
