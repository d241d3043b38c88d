/*
 * Read-only model of one fiscal period row: its start and end dates, a numeric period type, a
 * sequence number and a long name, with the id inherited from HibernatedObject; no setters are
 * declared.
 */
package com.melsaro.itg.core.fiscal.model;

import java.util.Date;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * A fiscal period (PPM_FISCAL_PERIODS): its dates, type (4 month, 8 week, ...), sequence and
 * name.
 */
public class FiscalPeriod extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private Date startDate;
    private Date endDate;
    /**
     * Holds a FiscalPeriodType code, matched against getCode() in the fiscal calendar query, e.g.
     * 4 for MONTH.
     */
    private int periodType;
    private long seq;
    private String longName;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getPeriodType() {
        return periodType;
    }

    public long getSeq() {
        return seq;
    }

    public String getLongName() {
        return longName;
    }
}
