/*
 * Writes each changed attribute of the settings as a string under the container key for its level,
 * then marks every attribute clean. Both keys are built once from the work-plan and user ids
 * before the loop.
 */
package com.melsaro.itg.pm.persister;

import java.util.ArrayList;

import javax.naming.NamingException;

import com.melsaro.itg.core.settings.SettingsManager;
import com.melsaro.itg.core.settings.SettingsManagerFactory;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;

/**
 * Saves the changed attributes of a user's work-plan view settings to the settings store: the
 * view-level ones to the container "view=&lt;view&gt;,workplan=&lt;id&gt;,user=&lt;id&gt;", the
 * work-plan-level ones to "workplan=&lt;id&gt;,user=&lt;id&gt;".
 */
public class WorkPlanViewSettingsPersister {

    public void save(WorkPlanViewSettings settings) {
        String workPlanKey = "workplan=" + settings.getWorkPlanId() + ",user=" + settings.getUserId();
        String viewKey = "view=" + settings.getViewName() + "," + workPlanKey;
        SettingsManager manager = SettingsManagerFactory.getSettingsManager();
        try {
            for (String name : new ArrayList<String>(settings.getDirtyAttributes())) {
                // Work-plan-level names go to the shorter key; any other level goes to the view
                // key. For example, work plan 7 and user 3 give "workplan=7,user=3".
                String key = settings.getAttributeLevel(name) == WorkPlanViewSettings.WORK_PLAN_LEVEL ? workPlanKey : viewKey;
                manager.set(SettingsManagerFactory.getInitialContext(), key, name, settings.getAttribute(name),
                        SettingsManager.TYPE_STRING);
            }
        } catch (NamingException e) {
            throw new InfrastructureException(e);
        }
        // Reached only when every write succeeded, so a NamingException leaves all attributes
        // dirty for the next save.
        settings.markAllAttributesClean();
    }
}
