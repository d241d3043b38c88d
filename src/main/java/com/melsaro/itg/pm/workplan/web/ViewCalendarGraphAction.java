/*
 * Handles a work-plan calendar graph request: it reads the work plan id from the form, loads that
 * plan's saved view settings for the current user, builds a task view from them and stores the
 * resulting task rows on the request before forwarding to the success page.
 */
package com.melsaro.itg.pm.workplan.web;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ViewCalendarGraphAction extends BaseWorkPlanAction {

    protected ActionForward doExecute(ActionMapping actionMapping, ActionForm actionForm,
                                      HttpServletRequest httpServletRequest,
                                      HttpServletResponse httpServletResponse) throws Exception {

        // The form must be a DynaActionForm; any other form type fails here with a
        // ClassCastException.
        DynaActionForm dynaActionForm = (DynaActionForm) (Object) actionForm;
        User user = super.getCurrentUser();
        Long userId = user.getId();
        Long workplanId = (Long) dynaActionForm.get("workPlanId");
        // Settings are looked up under the "ganttView" key, so this graph shares the Gantt view's
        // saved settings.
        WorkPlanViewSettings wps = PmServiceFactory.getWorkPlanService().loadWorkPlanViewSettings(user,
                                                                                                  workplanId,
                                                                                                  "ganttView");
        View view = WorkPlanViewSettingsUtils.generateView(wps, -1L);
        List taskList = PmServiceFactory.getWorkPlanService().loadTasks(view, userId).getRows();

        // The forwarded page has to read the tasks under this same attribute name.
        httpServletRequest.setAttribute("CALENDAR_GRAPH_TASKS", taskList);

        // Struts returns null if the mapping defines no "success" forward.
        return actionMapping.findForward("success");
    }
}
