package com.melsaro.itg.core.cost.util;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.util.CalUtils;
import com.melsaro.itg.core.calendar.util.CalendarUtil;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.cost.dao.PendingCostRollupDAO;
import com.melsaro.itg.core.cost.impl.CostComponentImpl;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.cost.model.CostComponent;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.fm.model.FMCostContour;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Arithmetic on cost contours (calendars of daily {@link CostComponent}s) and the pending
 * roll-up queue.
 */
public class CostUtils {

    /**
     * Adds a contour computed by the cost engine (each component's cost held as operational
     * labor of its planned cost) to the labor cost of the target contour, day by day: as actual
     * or planned cost, capitalized or operational.
     */
    public static void addCostToCalendar(ITGCalendar target, ITGCalendar engineContour, boolean capex, boolean actual) {
        // Built once, keyed by calendar day; days created below are added to it, so several engine
        // components on one day add into the same target day.
        Map days = dayIndex(target);
        for (Iterator it = engineContour.getComponents().iterator(); it.hasNext();) {
            CostComponent source = (CostComponent) it.next();
            // The engine's result is read only from the operational labor of its planned cost,
            // whatever capex and actual select.
            Money amount = source.getPlannedCost().getOperationalLaborCost();
            // A missing day is created in the currency of the engine amount.
            CostComponent day = dayOf(target, days, source.getStart(), amount.getLocalCurrencyCode());
            Cost cost = actual ? day.getActualCost() : day.getPlannedCost();
            // A currency other than the day's throws IllegalStateException.
            add(capex ? cost.getCapitalizedLaborCost() : cost.getOperationalLaborCost(), amount);
        }
        // New days are appended at the end, so the components are sorted again.
        sort(target);
    }

    /**
     * Adds each component of the source contour to the target's component of the same day
     * (planned and earned value, planned and actual cost); days the target lacks are added.
     */
    public static void rollupCostToCalendar(ITGCalendar target, ITGCalendar source) {
        // A null source leaves the target unchanged.
        if (source == null) {
            return;
        }
        Map days = dayIndex(target);
        for (Iterator it = source.getComponents().iterator(); it.hasNext();) {
            CostComponent component = (CostComponent) it.next();
            Object key = CalUtils.clearNonDateFields(component.getStart());
            CostComponent day = (CostComponent) days.get(key);
            if (day == null) {
                // Cloned, not shared, so later additions into this target day leave the source
                // contour unchanged.
                day = (CostComponent) component.clone();
                target.addComponent(day);
                days.put(key, day);
            } else {
                addComponent(day, component);
            }
        }
        sort(target);
    }

    /**
     * @return the sum of the contour's components lying within from-until
     */
    public static CostComponent getCostForPeriod(ITGCalendar contour, Date from, Date until, String currencyCode) {
        // The sum is dated from the start of the period; with no components in it, every amount is
        // zero.
        CostComponent sum = new CostComponentImpl(from, currencyCode);
        List components = CalendarUtil.getComponents(contour.getComponents(), from, until);
        for (Iterator it = components.iterator(); it.hasNext();) {
            addComponent(sum, (CostComponent) it.next());
        }
        return sum;
    }

    /**
     * Adds a contour computed by the cost engine to the daily labor costs of an FM contour, as
     * actual or planned cost of the contour's expense type.
     */
    public static void addCostToFMContour(FMCostContour contour, ITGCalendar engineContour, boolean actual) {
        // Expense type "CAPITAL", in any case, is capitalized; every other code, and null, is
        // operational.
        addCostToCalendar(contour.getCostContour(), engineContour, "CAPITAL".equalsIgnoreCase(contour.getExpenseTypeCode()), actual);
    }

    /**
     * Adds a cost contour to the daily costs of an FM contour.
     */
    public static void rollupCostToFMContour(FMCostContour contour, ITGCalendar costContour, boolean actual) {
        rollupCostToCalendar(contour.getCostContour(), costContour);
    }

    /**
     * Queues a cost roll-up of a request (asset, proposal) caused by a time sheet line.
     */
    public static void addPendingRollupForRequest(final Long requestId, final Integer entityType, final Long timeSheetLineId,
            final String requestKind) {
        // Uses the template's default transaction attribute, unlike the service's reads and
        // deletes.
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                // The request is the target; the time sheet line, when given, becomes the source
                // key.
                new PendingCostRollupDAO(getSession()).persist(
                        new PendingCostRollup(requestId.longValue(), requestKind, entityType, timeSheetLineId));
            }
        };
        template.doRun();
    }

    /**
     * Adds the values and costs of a component to another; contours hold one currency, so a
     * mismatch is a fault.
     */
    private static void addComponent(CostComponent target, CostComponent component) {
        // Each part is added in place; a mismatch stops at that part, leaving the earlier parts
        // added.
        try {
            target.getPlannedValue().add(component.getPlannedValue());
            target.getEarnedValue().add(component.getEarnedValue());
            target.getPlannedCost().add(component.getPlannedCost());
            target.getActualCost().add(component.getActualCost());
        } catch (CurrencyMismatchException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void add(Money target, Money amount) {
        try {
            target.add(amount);
        } catch (CurrencyMismatchException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map dayIndex(ITGCalendar calendar) {
        Map days = new HashMap();
        for (Iterator it = calendar.getComponents().iterator(); it.hasNext();) {
            CostComponent component = (CostComponent) it.next();
            // For days with the same date the last component wins, so earlier ones get no further
            // additions.
            days.put(CalUtils.clearNonDateFields(component.getStart()), component);
        }
        return days;
    }

    private static CostComponent dayOf(ITGCalendar calendar, Map days, Date date, String currencyCode) {
        Object key = CalUtils.clearNonDateFields(date);
        CostComponent day = (CostComponent) days.get(key);
        if (day == null) {
            // The key is the date with its time cleared, so the new day starts at that date's
            // start.
            day = new CostComponentImpl((Date) key, currencyCode);
            calendar.addComponent(day);
            days.put(key, day);
        }
        return day;
    }

    private static void sort(ITGCalendar calendar) {
        Collections.sort(calendar.getComponents());
    }
}
