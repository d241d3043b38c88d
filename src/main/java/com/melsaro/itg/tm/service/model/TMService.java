package com.melsaro.itg.tm.service.model;

import java.util.List;

import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.tm.model.ExternalRelatedItems;
import com.melsaro.itg.tm.model.TimeSheet;

/**
 * The time-management service.
 */
public interface TMService {

    /**
     * @return the work items related to an external (agile) entity: of the given ids, which a
     *         connector picked among the project's task ids, the tasks that exist
     */
    List<ExternalRelatedItems> getExternalRelatedItems(List<String> externalIds, TimeSheet timeSheet);

    /**
     * Brings the time sheet actuals of the work units' tasks in line with the work units.
     */
    void updateTMActuals(List<WorkUnitBean> workUnits);
}
