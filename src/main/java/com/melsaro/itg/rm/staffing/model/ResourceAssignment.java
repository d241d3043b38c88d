/*
 * Declares an assignment of a resource to a position: its status, date range, allocation effort,
 * regional calendar and the simple-ask allocation values.
 */
package com.melsaro.itg.rm.staffing.model;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import java.util.Date;

/**
 * An assignment of a resource to a position.
 */
public interface ResourceAssignment {

    Long getId();

    int getStatus();

    void setStatus(int status);

    EffortUtilizationBean getAllocationEffort();

    ITGSchedulingCalendar getRegionalCalendar();

    void setSimpleAskReady(boolean simpleAskReady);

    void setStartDate(Date startDate);

    void setFinishDate(Date finishDate);

    /**
     * Takes a boxed Double, so null can be passed.
     */
    void setSimpleAskAllocation(Double allocation);
}
