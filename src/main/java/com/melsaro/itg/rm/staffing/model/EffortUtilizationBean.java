package com.melsaro.itg.rm.staffing.model;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import java.util.Date;

/**
 * Effort per period of a position or an assignment.
 */
public class EffortUtilizationBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int viewEffortType;
    private boolean changed;

    public int getViewEffortType() {
        return viewEffortType;
    }

    public void setViewEffortType(int viewEffortType) {
        this.viewEffortType = viewEffortType;
    }

    /**
     * @return whether an effort was changed since the bean was loaded
     */
    public boolean isChanged() {
        return changed;
    }

    public void changePeriod(ITGPeriodsCalendar periodsCalendar) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: re-bucket effort into other periods");
    }

    public int getIndexByDate(Date date) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: period index of a date");
    }

    public void setEffortByIndex(int index, Double effort) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: set effort of a period");
    }

    public void setEffortByDateRange(double effort, Date start, Date finish) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: set effort over a date range");
    }
}
