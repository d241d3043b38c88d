package com.melsaro.itg.tm.model;

import java.util.List;

import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * A time sheet of a resource for a period.
 */
public interface TimeSheet {

    Resource getResource();

    /**
     * One line per work item.
     */
    List getTimeSheetLines();
}
