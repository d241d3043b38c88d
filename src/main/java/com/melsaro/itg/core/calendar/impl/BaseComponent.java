/*
 * Holds one calendar component: a start, a finish and an adjustable busy amount, copied by clone
 * and ordered by start date.
 */
package com.melsaro.itg.core.calendar.impl;

import java.io.Serializable;
import java.util.Date;

import com.melsaro.itg.core.calendar.model.BaseComponentInterface;

/**
 * A calendar component: a busy amount (effort, a share, ...) spread over a start-finish span.
 */
public class BaseComponent implements BaseComponentInterface, Serializable {

    private static final long serialVersionUID = 1L;

    private Date start;
    private Date finish;
    private double busyAmount;
    /**
     * Not set by this class, so it stays 0 unless a subclass assigns it.
     */
    protected int entityType;

    public BaseComponent(Date start, Date finish, double busyAmount) {
        this.start = start;
        this.finish = finish;
        this.busyAmount = busyAmount;
    }

    public Date getStart() {
        return start;
    }

    public Date getFinish() {
        return finish;
    }

    public double getBusyAmount() {
        return busyAmount;
    }

    public void setBusyAmount(double busyAmount) {
        this.busyAmount = busyAmount;
    }

    public int getEntityType() {
        return entityType;
    }

    /**
     * A shallow copy: the clone shares the same start and finish Date objects. The exception
     * cannot arise because the type is Cloneable through BaseComponentInterface.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Components sort by start date; a component without start comes first.
     */
    public int compareTo(Object o) {
        // The argument must be a BaseComponentInterface, else the cast throws ClassCastException.
        // Example: a null start against a set one gives -1, and two null starts give 0.
        Date other = ((BaseComponentInterface) o).getStart();
        if (start == null) {
            return other == null ? 0 : -1;
        }
        return other == null ? 1 : start.compareTo(other);
    }

    public String toString() {
        return start + " - " + finish + ": " + busyAmount;
    }
}
