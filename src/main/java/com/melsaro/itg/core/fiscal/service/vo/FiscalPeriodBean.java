/*
 * Serializable holder of a fiscal period's id and start and end dates; the constructor sets all
 * three and no setters exist.
 */
package com.melsaro.itg.core.fiscal.service.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * A fiscal period as the FM service hands it out.
 */
public class FiscalPeriodBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so the id can be null.
     */
    private Long id;
    private Date startDate;
    private Date endDate;

    public FiscalPeriodBean(Long id, Date startDate, Date endDate) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Long getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
