/*
 * Reads financial summaries with native SQL on the session returned by
 * HibernateUtil.getServerSession, and builds small read-only objects instead of mapped entities.
 * getFinancialSummaryId lists the ids for a parent entity. findByFSId and getParentFs fetch rows
 * with the shared SELECT and pass them to first, which wraps one row in the inner Summary. A
 * Summary's getForecast returns a Forecast that reads its lines only when getForecastActualLines
 * is called, and queries again through getSession on each such call.
 */
package com.melsaro.itg.fm.dao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.fm.model.FinancialSummary;
import com.melsaro.itg.fm.model.Forecast;
import com.melsaro.itg.fm.util.FinancialSummaryParentType;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Data access for financial summaries (table FM_FINANCIAL_SUMMARY, the Spring bean "fsDao"), on
 * the thread's session.
 */
public class FinancialSummaryDAO {

    /**
     * The column order fixes the row layout that first relies on: index 0 is the id, 1 the
     * currency code and 2 the forecast id.
     */
    private static final String SELECT = "SELECT FINANCIAL_SUMMARY_ID, CURRENCY_CODE, FORECAST_ID FROM FM_FINANCIAL_SUMMARY ";

    /**
     * @return the ids of the financial summaries of an entity
     */
    public List<Long> getFinancialSummaryId(FinancialSummaryParentType parentType, Long parentId) {
        // Parameter 0 is the entity id of the parent type and parameter 1 the parent id. The ORDER
        // BY returns the ids in ascending order.
        List rows = getSession().createSQLQuery("SELECT FINANCIAL_SUMMARY_ID FROM FM_FINANCIAL_SUMMARY "
                + "WHERE PARENT_ENTITY_ID = ? AND PARENT_ID = ? ORDER BY FINANCIAL_SUMMARY_ID")
                .setInteger(0, parentType.getEntityId()).setLong(1, parentId.longValue()).list();
        List<Long> ids = new ArrayList<Long>();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            // A single-column native query yields the scalar values, not Object arrays. Each value
            // is a Number whose exact class depends on the driver, so it is turned into a Long
            // here.
            ids.add(Long.valueOf(((Number) it.next()).longValue()));
        }
        return ids;
    }

    /**
     * @return the financial summary, or null
     */
    public FinancialSummary findByFSId(Long financialSummaryId) {
        return first(getSession().createSQLQuery(SELECT + "WHERE FINANCIAL_SUMMARY_ID = ?")
                .setLong(0, financialSummaryId.longValue()).list());
    }

    /**
     * @return the financial summary of a request, or null
     */
    public FinancialSummary getParentFs(long requestId) {
        // A request can match several rows. The ordering makes first return the one with the
        // lowest id.
        return first(getSession().createSQLQuery(SELECT + "WHERE PARENT_REQUEST_ID = ? ORDER BY FINANCIAL_SUMMARY_ID")
                .setLong(0, requestId).list());
    }

    private Session getSession() {
        return HibernateUtil.getServerSession();
    }

    /**
     * Returns null when there are no rows. Otherwise it wraps only row 0 and ignores the rest.
     */
    private FinancialSummary first(List rows) {
        if (rows.isEmpty()) {
            return null;
        }
        Object[] row = (Object[]) rows.get(0);
        return new Summary(((Number) row[0]).longValue(), (String) row[1], ((Number) row[2]).longValue());
    }

    /**
     * A financial summary as read from its row.
     */
    private class Summary implements FinancialSummary {

        private final Long id;
        private final String currencyCode;
        private final Long forecastId;

        Summary(long id, String currencyCode, long forecastId) {
            this.id = Long.valueOf(id);
            this.currencyCode = currencyCode;
            this.forecastId = Long.valueOf(forecastId);
        }

        public Long getId() {
            return id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * Each call builds a new Forecast that holds just the forecast id. It reads nothing until
         * its lines are asked for.
         */
        public Forecast getForecast() {
            return new Forecast() {
                public Long getId() {
                    return forecastId;
                }

                /** The lines as {period id, source code, forecast amount, actual amount}. */
                public List getForecastActualLines() {
                    List lines = new ArrayList();
                    // Lines are sorted by fiscal period and then by line id, so the lines of one
                    // period come together.
                    List rows = getSession().createSQLQuery("SELECT FISCAL_PERIOD_ID, SOURCE_CODE, FORECAST_AMOUNT, ACTUAL_AMOUNT "
                            + "FROM FM_FORECAST_ACTUAL_LINES WHERE FORECAST_ID = ? ORDER BY FISCAL_PERIOD_ID, LINE_ID")
                            .setLong(0, forecastId.longValue()).list();
                    for (Iterator it = rows.iterator(); it.hasNext();) {
                        Object[] row = (Object[]) it.next();
                        // The two amounts go through decimal so that any numeric type the driver
                        // returns becomes a BigDecimal. The period id and source code are kept
                        // exactly as returned.
                        lines.add(new Object[] {row[0], row[1], decimal(row[2]), decimal(row[3])});
                    }
                    return lines;
                }
            };
        }
    }

    private static BigDecimal decimal(Object value) {
        // The conversion goes through toString to keep the decimal text. For example, a Double 0.1
        // becomes 0.1 rather than the long binary expansion that new BigDecimal(double) would
        // give. A null value stays null.
        return value == null ? null : new BigDecimal(value.toString());
    }
}
