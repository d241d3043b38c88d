package com.melsaro.itg.pm.workplan.web;

import com.melsaro.itg.pm.pmo.ProjectType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which work plan columns a project type lets be shown: the cost columns only when the project
 * type has financial management enabled (setting CE.enableFM).
 */
public class WorkPlanProjectFieldsAccess implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Set<String> COST_COLUMNS = new HashSet<String>(Arrays.asList("costHealth", "costBaseline",
            "plannedLabor", "plannedNonLabor", "plannedCost", "actualLabor", "actualNonLabor", "actualCost",
            "plannedCapitalExpense", "plannedOperatingExpense", "actualCapitalExpense", "actualOperatingExpense",
            "plannedValue", "earnedValue", "costVariance", "scheduleVariance", "cpi", "spi"));

    private final boolean costEnabled;

    public WorkPlanProjectFieldsAccess(ProjectType projectType) {
        // Boolean.TRUE.equals treats a missing or null setting as disabled, so the cost columns
        // are shown only when the setting is true.
        this.costEnabled = Boolean.TRUE.equals(projectType.getBooleanSetting("CE.enableFM"));
    }

    /** @return whether the column of the given view key may be shown */
    public boolean isFieldVisible(String column) {
        // Any column not in COST_COLUMNS is always visible, including unknown names and null. Cost
        // columns are visible only with financial management.
        return costEnabled || !COST_COLUMNS.contains(column);
    }
}
