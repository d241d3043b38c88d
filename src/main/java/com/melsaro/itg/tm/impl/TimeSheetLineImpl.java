package com.melsaro.itg.tm.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;

import com.melsaro.itg.core.calendar.impl.BaseComponent;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.cost.CostEngine;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.impl.CostImpl;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.security.authorization.BaseTrustee;
import com.melsaro.itg.tm.model.TimeActuals;
import com.melsaro.itg.tm.model.TimeSheetLine;
import com.melsaro.itg.tm.model.TimeWorkItem;
import com.melsaro.itg.tm.util.OverrideApprovalInfo;
import com.melsaro.itg.util.HibernateUtil;

/**
 * A line of a time sheet (table TM_TIME_SHEET_LINES): the work item the time was spent on, its
 * state (1 unsubmitted ... 7 closed), the time per activity (the totals first), who approves the
 * time and the billing of the line, and how those approvers are overridden.
 */
public class TimeSheetLineImpl implements TimeSheetLine, Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private TimeSheetImpl timeSheet;
    private TimeWorkItem timeWorkItem;
    private Long intWorkItemId;
    private int state;
    /**
     * The first entry must be the totals row, since getCost reads only that one.
     */
    private List timeActualsList = new ArrayList();
    private double totalEffort;
    private Set usersTimeApprovers = new HashSet();
    private SecurityGroup securityGroupTimeApprover;
    private BaseTrustee participantTimeApprover;
    private Set usersBillingApprovers = new HashSet();
    private SecurityGroup securityGroupBillingApprover;
    private BaseTrustee participantBillingApprover;
    private boolean effortOnWorkItemEntityFlag = true;
    private String approvalCode;
    private Long approvalUserId;
    private String billingApproverCode;
    private Long billingApproverUserId;

    public Long getId() {
        return id;
    }

    public TimeWorkItem getTimeWorkItem() {
        return timeWorkItem;
    }

    public Long getIntWorkItemId() {
        return intWorkItemId;
    }

    public int getState() {
        return state;
    }

    public List getTimeActualsList() {
        return timeActualsList;
    }

    public double getTotalEffort() {
        return totalEffort;
    }

    /**
     * @return the cost of the time of a line on a task: its totals per day (from the time sheet's
     *         first day) costed by the cost rules that match the task and the time sheet's resource,
     *         in the project's currency, as capitalized or operational labor as the task is
     */
    public Cost getCost(CostEngine costEngine) {
        // The work item id is a string parsed as the task id, so this works only for lines on
        // tasks. A non-numeric id throws NumberFormatException.
        Task task = (Task) HibernateUtil.getServerSession().get(Task.class, Long.valueOf(timeWorkItem.getWorkItemId()));
        String currency = ProjectCostUtil.getProjectCurrencyCode(task);
        WorkCalendar contour = new WorkCalendar();
        Calendar day = new GregorianCalendar();
        day.setTime(timeSheet.getPeriodStart());
        // The list must not be empty; only the first actuals, the totals row, are costed.
        for (Iterator it = ((TimeActuals) timeActualsList.get(0)).getEffortsList().iterator(); it.hasNext();) {
            Double effort = (Double) it.next();
            // Days with no or zero effort add no component but still advance the day.
            if (effort != null && effort.doubleValue() != 0.0) {
                contour.addComponent(new BaseComponent(day.getTime(), day.getTime(), effort.doubleValue()));
            }
            // Example: a period starting on the 1st with efforts 8, null, 4 gives components of 8
            // on the 1st and 4 on the 3rd.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Money total;
        try {
            total = costEngine.calculateCostAndContour(ProjectCostUtil.buildCostInput(task, contour, timeSheet.getResource(), currency)).totalCost;
        } catch (CurrencyMismatchException e) {
            // The checked currency exception is rethrown unchecked, so getCost declares none.
            throw new InfrastructureException(e);
        }
        CostImpl cost = new CostImpl(currency);
        // The whole total goes to one bucket; a task's cost is never split between capitalized and
        // operational labor.
        if (ProjectCostUtil.isCapitalized(task)) {
            cost.setCapitalizedLaborCost(total);
        } else {
            cost.setOperationalLaborCost(total);
        }
        return cost;
    }

    public Set getUsersTimeApprovers() {
        return usersTimeApprovers;
    }

    public SecurityGroup getSecurityGroupTimeApprover() {
        return securityGroupTimeApprover;
    }

    public BaseTrustee getParticipantTimeApprover() {
        return participantTimeApprover;
    }

    public Set getUsersBillingApprovers() {
        return usersBillingApprovers;
    }

    public SecurityGroup getSecurityGroupBillingApprover() {
        return securityGroupBillingApprover;
    }

    public BaseTrustee getParticipantBillingApprover() {
        return participantBillingApprover;
    }

    /**
     * Marks whether the line's effort is on an existing work item entity.
     */
    public void setEffortOnWorkItemEntityFlag(boolean effortOnWorkItemEntityFlag) {
        this.effortOnWorkItemEntityFlag = effortOnWorkItemEntityFlag;
    }

    /**
     * @return how the line's approvers are overridden, or null when they are not
     */
    public OverrideApprovalInfo getOverrideApprovalInfo(Session session) {
        // An override exists when either code is set; a line with neither gives null.
        if (approvalCode == null && billingApproverCode == null) {
            return null;
        }
        // A missing user id becomes 0, since the info holds primitive longs.
        return new OverrideApprovalInfo(approvalCode, approvalUserId == null ? 0 : approvalUserId.longValue(),
                billingApproverCode, billingApproverUserId == null ? 0 : billingApproverUserId.longValue());
    }

}
