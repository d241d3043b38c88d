package com.melsaro.itg.core.calendar.model;

/**
 * An effort component that also knows its start and finish as day-of-year and year.
 */
public interface EffortComponent extends BaseComponentInterface {

    int getStartYear();

    /**
     * Day of year, from 1 to 366. It restarts each January, so it is read together with the year.
     */
    int getStartDay();

    int getFinishYear();

    int getFinishDay();
}
