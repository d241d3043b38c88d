package com.melsaro.itg.tm.model;

import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.cost.CostEngine;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.pm.security.authorization.BaseTrustee;

/**
 * A line of a time sheet: the time logged on one work item, its state and approvers.
 */
public interface TimeSheetLine {

    TimeWorkItem getTimeWorkItem();

    Long getIntWorkItemId();

    int getState();

    List getTimeActualsList();

    double getTotalEffort();

    /**
     * In TimeSheetLineImpl this works only for task lines whose actuals start with the totals row.
     */
    Cost getCost(CostEngine costEngine);

    Set getUsersTimeApprovers();

    SecurityGroup getSecurityGroupTimeApprover();

    BaseTrustee getParticipantTimeApprover();
}
