/*
 * Holds a task's cost figures. Planned and actual cost start at zero in the project's currency,
 * and copy carries only part of the state onto another task. The currency comes from a chain of
 * lookups from the task up to its project's region, with "USD" when any link is missing. Earned
 * value, planned value, CPI, SPI and the contours are filled in by setters after construction.
 */
package com.melsaro.itg.pm.model;

import java.util.HashSet;
import java.util.Set;

import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.cost.impl.CostImpl;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.fm.model.FMCostContour;

/**
 * The cost of a task (WP_TASK_COSTS, keyed by the task id): planned and actual cost in the
 * project's currency, earned and planned value, the indices and the cost health.
 */
public class TaskCost extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private Cost planned;
    private Cost actual;
    private Money earnedValue;
    private Money plannedValue;
    private Double CPI;
    private Double SPI;
    private Health health;
    private String nonLaborCategoryCode;
    /**
     * A single calendar, kept apart from the costContours set below.
     */
    private ITGCalendar costContour;
    /**
     * Initialized here, including for the no-argument constructor, so addCostContour and
     * getCostContours never meet null.
     */
    private Set<FMCostContour> costContours = new HashSet<FMCostContour>();

    protected TaskCost() {
    }

    /**
     * A zero cost in the currency of the task's project (USD without a project region).
     */
    public TaskCost(Task task) {
        this.task = task;
        // The currency is resolved once, at construction; later changes to the project's region do
        // not touch these two costs.
        String currency = currencyOf(task);
        this.planned = new CostImpl(currency);
        this.actual = new CostImpl(currency);
    }

    /**
     * Any null link in task, work plan, project, region or currency gives "USD". For example, a
     * task whose project has no region gets "USD", and so does a null task.
     */
    private static String currencyOf(Task task) {
        if (task != null && task.getWorkPlan() != null && task.getWorkPlan().getProject() != null
                && task.getWorkPlan().getProject().getRegion() != null
                && task.getWorkPlan().getProject().getRegion().getCurrency() != null) {
            return task.getWorkPlan().getProject().getRegion().getCurrency().getCurrencyCode();
        }
        return "USD";
    }

    public TaskCost copy(Task newTask) {
        // Uses the no-argument constructor so currencyOf is not consulted; the currency travels
        // with the cloned costs instead.
        TaskCost c = new TaskCost();
        c.task = newTask;
        // The cast requires planned and actual to be CostImpl instances; any other Cost
        // implementation throws ClassCastException here.
        c.planned = (Cost) ((CostImpl) planned).clone();
        c.actual = (Cost) ((CostImpl) actual).clone();
        // Health is shared by reference. Earned value, planned value, CPI, SPI and the cost
        // contour stay null, and costContours stays empty in the copy.
        c.health = health;
        c.nonLaborCategoryCode = nonLaborCategoryCode;
        return c;
    }

    public void addCostContour(FMCostContour contour) {
        costContours.add(contour);
    }

    public Task getTask() {
        return task;
    }

    public Cost getPlanned() {
        return planned;
    }

    public Cost getActual() {
        return actual;
    }

    public Money getEarnedValue() {
        return earnedValue;
    }

    public void setEarnedValue(Money earnedValue) {
        this.earnedValue = earnedValue;
    }

    public Money getPlannedValue() {
        return plannedValue;
    }

    public void setPlannedValue(Money plannedValue) {
        this.plannedValue = plannedValue;
    }

    public Double getCPI() {
        return CPI;
    }

    public void setCPI(Double cpi) {
        this.CPI = cpi;
    }

    public Double getSPI() {
        return SPI;
    }

    public void setSPI(Double spi) {
        this.SPI = spi;
    }

    public Health getHealth() {
        return health;
    }

    public void setHealth(Health health) {
        this.health = health;
    }

    public String getNonLaborCategoryCode() {
        return nonLaborCategoryCode;
    }

    public void setNonLaborCategoryCode(String nonLaborCategoryCode) {
        this.nonLaborCategoryCode = nonLaborCategoryCode;
    }

    public ITGCalendar getCostContour() {
        return costContour;
    }

    public void setCostContour(ITGCalendar costContour) {
        this.costContour = costContour;
    }

    /**
     * Returns the live set, so callers that add or remove entries change this cost's contours
     * directly.
     */
    public Set<FMCostContour> getCostContours() {
        return costContours;
    }
}
