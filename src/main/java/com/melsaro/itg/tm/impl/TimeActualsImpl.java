package com.melsaro.itg.tm.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.tm.model.TimeActuals;

/**
 * The time of a time sheet line for one activity, per day of the period (table TM_TIME_ACTUALS);
 * the line's first actuals hold its totals.
 */
public class TimeActualsImpl implements TimeActuals, Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Starts false; the totals row is the one a line holds first.
     */
    private Boolean totalsFlag = Boolean.FALSE;
    private Activity activity;
    /**
     * One entry per day from the time sheet's first day. getCost treats a null or 0 entry as no
     * time that day.
     */
    private List effortsList = new ArrayList();

    public Activity getActivity() {
        return activity;
    }

    public List getEffortsList() {
        return effortsList;
    }

    public Boolean getTotalsFlag() {
        return totalsFlag;
    }
}
