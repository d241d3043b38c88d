package com.melsaro.itg.tm.model;

import java.util.List;

import com.melsaro.itg.core.model.Activity;

/**
 * The time of a time sheet line per day, for one activity (or the totals row).
 */
public interface TimeActuals {

    Activity getActivity();

    /**
     * One effort per day of the period, as Double, possibly null.
     */
    List getEffortsList();

    Boolean getTotalsFlag();
}
