package com.melsaro.itg.core.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;

/**
 * Runs search queries page by page.
 */
public final class SearchUtils {

    private SearchUtils() {
    }

    /**
     * Runs a criteria query for one page: rows startRow (from 1) to startRow + maxResults - 1.
     * Each row of the results is a list of one value, the entity, under the given column names.
     */
    public static SearchResults runQuery(Criteria criteria, int startRow, int maxResults, String[] columnNames) {
        // Counts before paging is set, since first-result and max-results would otherwise apply to
        // the single count row.
        Number total = (Number) criteria.setProjection(Projections.rowCount()).uniqueResult();
        // Setting a projection switched the transformer to projection rows, so ROOT_ENTITY must be
        // restored for list to return entities.
        criteria.setProjection(null).setResultTransformer(CriteriaImpl.ROOT_ENTITY);
        // startRow is 1-based: startRow 21 with maxResults 20 returns rows 21 to 40; a startRow of
        // 0 or below starts at the first row.
        criteria.setFirstResult(Math.max(0, startRow - 1)).setMaxResults(maxResults);
        List rows = new ArrayList();
        for (Iterator it = criteria.list().iterator(); it.hasNext();) {
            List row = new ArrayList(1);
            row.add(it.next());
            rows.add(row);
        }
        return new SearchResults(new ArrayList(Arrays.asList(columnNames)), rows, total == null ? 0 : total.longValue());
    }
}
