package com.melsaro.itg.core.calendar.model;

import java.util.Date;

/**
 * A component of a calendar: an amount of something (effort, cost) over a start-finish span.
 * Components sort by their start dates.
 */
public interface BaseComponentInterface extends Comparable, Cloneable {

    Date getStart();

    Date getFinish();

    double getBusyAmount();

    void setBusyAmount(double busyAmount);

    /**
     * @return the type of entity this component belongs to
     */
    int getEntityType();

    /**
     * Redeclared public so callers can clone through the interface, since Object.clone is
     * protected.
     */
    Object clone();
}
