package com.melsaro.itg.fm.model;

import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * The cost contour of a task for one labor type, cost category and expense type.
 */
public class FMCostContour extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private String laborTypeCode;
    private String categoryCode;
    private String expenseTypeCode;
    /**
     * Transient, so it is not serialized. After deserialization getCostContour starts again from
     * an empty calendar.
     */
    private transient ITGCalendar costContour;

    /**
     * Leaves all three codes null.
     */
    protected FMCostContour() {
    }

    public FMCostContour(String laborTypeCode, String categoryCode, String expenseTypeCode) {
        this.laborTypeCode = laborTypeCode;
        this.categoryCode = categoryCode;
        this.expenseTypeCode = expenseTypeCode;
    }

    public String getLaborTypeCode() {
        return laborTypeCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getExpenseTypeCode() {
        return expenseTypeCode;
    }

    /**
     * @return the daily costs of the contour (a calendar of cost components)
     */
    public ITGCalendar getCostContour() {
        // Created lazily, on first access, without synchronization.
        if (costContour == null) {
            costContour = new WorkCalendar();
        }
        return costContour;
    }
}
