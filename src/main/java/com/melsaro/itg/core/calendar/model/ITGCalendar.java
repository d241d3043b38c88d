package com.melsaro.itg.core.calendar.model;

import java.util.List;

/**
 * A calendar made of time components (efforts, costs), each spanning a start and a finish.
 */
public interface ITGCalendar {

    void addComponent(BaseComponentInterface component);

    /**
     * Appends the components in the list's order, after the existing ones.
     */
    void addComponents(List components);

    /**
     * @return the components of this calendar, in the order they were added
     */
    List getComponents();
}
