/*
 * Keeps components in a plain list in the order they are added, with no sorting and no duplicate
 * check.
 */
package com.melsaro.itg.core.calendar.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGCalendar;

/**
 * A calendar holding its components in a list (effort and cost contours).
 */
public class WorkCalendar implements ITGCalendar, Serializable {

    private static final long serialVersionUID = 1L;

    private List components = new ArrayList();

    public void addComponent(BaseComponentInterface component) {
        components.add(component);
    }

    public void addComponents(List components) {
        this.components.addAll(components);
    }

    /**
     * Returns the list itself, so changes made through it change this calendar.
     */
    public List getComponents() {
        return components;
    }
}
