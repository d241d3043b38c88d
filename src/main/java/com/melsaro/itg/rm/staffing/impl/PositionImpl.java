package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;
import com.melsaro.itg.rm.staffing.model.Role;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A position of a staffing profile (RSC_POSITIONS): a demand for a role, forecast per day (hours),
 * asked of a resource pool and filled by resource assignments. Status 1: requested, 4: fulfilled
 * (the assignments' allocations meet the forecast), 5: rejected.
 */
public class PositionImpl implements Position, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public static final int STATUS_REQUESTED = 1;
    public static final int STATUS_FULFILLED = 4;
    public static final int STATUS_REJECTED = 5;

    private Long id;
    private int version;
    private String name;
    /**
     * New positions start requested. rejectUnmetDemand and updatePositionValues are what move the
     * status between 1, 4 and 5.
     */
    private int status = STATUS_REQUESTED;
    private Date startDate;
    private Date finishDate;
    private String comment;
    private StaffingProfile staffingProfile;
    private Role role;
    private User requestedBy;
    private ResourcePool resourcePool;
    private Set resourceAssignments = new HashSet();
    /**
     * Keys are days and values are Double hours; a day with no entry has no demand.
     * EffortUtilizationBean removes a day set to zero, so entries written through it are never
     * zero.
     */
    private Map dailyForecasts = new HashMap();
    /**
     * Transient, so it is not serialized. It is null after deserialization and getDemandForecast
     * rebuilds it.
     */
    private transient EffortUtilizationBean demandForecast;

    public Long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The same field as getStatus/setStatus under a second property name; both pairs read and
     * write the one status.
     */
    public int getHStatus() {
        return status;
    }

    public void setHStatus(int status) {
        this.status = status;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public StaffingProfile getStaffingProfile() {
        return staffingProfile;
    }

    public Role getRole() {
        return role;
    }

    public User getRequestedBy() {
        return requestedBy;
    }

    public ResourcePool getResourcePool() {
        return resourcePool;
    }

    public void setResourcePool(ResourcePool resourcePool) {
        this.resourcePool = resourcePool;
    }

    public Set getResourceAssignments() {
        return resourceAssignments;
    }

    public void addResourceAssignment(ResourceAssignment assignment) {
        resourceAssignments.add(assignment);
    }

    /**
     * @return the forecast demand in hours by day
     */
    public Map getDailyForecasts() {
        return dailyForecasts;
    }

    /**
     * @return the forecast demand per period, within the staffing profile's start and finish
     */
    public EffortUtilizationBean getDemandForecast() {
        // Rebuilt when missing or when built over another map object (an identity check), so the
        // bean always writes into the map this position holds now.
        if (demandForecast == null || !demandForecast.isOver(dailyForecasts)) {
            demandForecast = new EffortUtilizationBean(dailyForecasts, getRegionalCalendar(),
                    staffingProfile.getStartDate(), staffingProfile.getFinishDate());
        }
        return demandForecast;
    }

    /**
     * @return the forecast demand as one {@link PositionForecast} per day
     */
    public Set getDemandForecastElements() {
        // A new set on each call; changing its elements does not change dailyForecasts.
        Set elements = new HashSet();
        for (Iterator it = dailyForecasts.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            PositionForecast forecast = new PositionForecast();
            forecast.setForecastDate((Date) entry.getKey());
            forecast.setForecastValue((Double) entry.getValue());
            elements.add(forecast);
        }
        return elements;
    }

    /**
     * @return the calendar of the staffing profile's region
     */
    public ITGSchedulingCalendar getRegionalCalendar() {
        // The profile must be a StaffingProfileImpl or the cast throws. A profile without a region
        // gives a null calendar.
        StaffingProfileImpl sp = (StaffingProfileImpl) staffingProfile;
        return sp.getRegion() == null ? null : sp.getRegion().getCalendar();
    }

    /**
     * Rejects the demand the assignments do not meet: the forecast of each day is cut to the
     * allocations of that day; the position is fulfilled when some demand is left, else rejected.
     */
    public void rejectUnmetDemand() {
        // The sum over all assignments, computed once before the loop.
        Map allocations = getDailyAllocations();
        for (Iterator it = dailyForecasts.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Double allocated = (Double) allocations.get(entry.getKey());
            // With no allocation on that day the day's demand is dropped; removing through the
            // iterator keeps the iteration valid.
            if (allocated == null) {
                it.remove();
            } else if (allocated.doubleValue() < ((Double) entry.getValue()).doubleValue()) {
                entry.setValue(allocated);
            }
        }
        // Every remaining day now has an allocation of at least its forecast, so any day left
        // makes the position fulfilled.
        status = dailyForecasts.isEmpty() ? STATUS_REJECTED : STATUS_FULFILLED;
    }

    /**
     * Brings the status of a requested or fulfilled position in line with its assignments: fulfilled
     * when their allocations meet the forecast of every day, else requested.
     */
    public void updatePositionValues() {
        // A rejected or any other status is left as it is.
        if (status != STATUS_REQUESTED && status != STATUS_FULFILLED) {
            return;
        }
        Map allocations = getDailyAllocations();
        // A position with no forecast days stays requested.
        boolean met = !dailyForecasts.isEmpty();
        // Stops at the first day short of its forecast.
        for (Iterator it = dailyForecasts.entrySet().iterator(); it.hasNext() && met;) {
            Map.Entry entry = (Map.Entry) it.next();
            Double allocated = (Double) allocations.get(entry.getKey());
            // A day with no allocation at all counts as unmet.
            met = allocated != null && allocated.doubleValue() >= ((Double) entry.getValue()).doubleValue();
        }
        status = met ? STATUS_FULFILLED : STATUS_REQUESTED;
    }

    /**
     * @return the hours by day of all the assignments of the position
     */
    private Map getDailyAllocations() {
        Map sums = new HashMap();
        for (Iterator it = resourceAssignments.iterator(); it.hasNext();) {
            // Every assignment must be a ResourceAssignmentImpl or the cast throws.
            Map allocations = ((ResourceAssignmentImpl) it.next()).getDailyAllocations();
            for (Iterator days = allocations.entrySet().iterator(); days.hasNext();) {
                Map.Entry entry = (Map.Entry) days.next();
                Double sum = (Double) sums.get(entry.getKey());
                // Days are matched by Date equality: 4 hours from one assignment and 3 from
                // another on the same day give 7.
                sums.put(entry.getKey(), Double.valueOf((sum == null ? 0.0 : sum.doubleValue())
                        + ((Double) entry.getValue()).doubleValue()));
            }
        }
        return sums;
    }
}
