/*
 * Finds the fiscal periods of one type that overlap a date range by running an HQL query inside an
 * anonymous HibernateTemplate, then returns the list that run() stored with setResult.
 */
package com.melsaro.itg.core.fiscal.service.impl;

import java.util.Date;
import java.util.List;

import org.hibernate.FlushMode;
import org.hibernate.Query;

import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.fiscal.util.FiscalPeriodType;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Fiscal calendar look-ups.
 */
public class FiscalCalendarServiceUtil {

    /**
     * @return the {@link FiscalPeriod}s of a type overlapping start-finish, in date order, read
     *         without flushing the session
     */
    public static List getFiscalPeriodNoFlushByDateAndPeriodType(final Date start, final Date finish,
            final FiscalPeriodType periodType) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                // A period matches when it ends on or after start and begins on or before finish,
                // both bounds inclusive; e.g. a period from day 1 to day 31 matches a range from
                // day 31 to day 40.
                Query query = getSession().createQuery("from " + FiscalPeriod.class.getName()
                        + " fp where fp.periodType = :type and fp.endDate >= :start and fp.startDate <= :finish order by fp.startDate");
                // Manual flush mode keeps Hibernate from flushing pending session changes before
                // this read, so unsaved edits are not written as a side effect.
                query.setFlushMode(FlushMode.MANUAL);
                query.setInteger("type", periodType.getCode());
                query.setTimestamp("start", start);
                query.setTimestamp("finish", finish);
                setResult(query.list());
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        // This is the result run() stored, ordered by start date.
        return (List) template.getResult();
    }
}
