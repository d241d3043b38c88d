package com.melsaro.itg.pm.project.web;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.pmo.ProjectType;

/**
 * Shows the settings of a project type (request parameter projectTypeId): each setting named
 * in {@link #attributeNamesToFormPropertyNames} goes to its form property as text, and the
 * project type to the request attribute "projectType".
 */
public class LoadProjectTypeAction extends BaseAction {

    /** Maps project-type setting (attribute) names to form property names. */
    protected static Map attributeNamesToFormPropertyNames = new HashMap();

    /** Settings held as decimal numbers. */
    protected static Collection doubleSettings = new HashSet();

    /** Settings held as whole numbers. */
    protected static Collection integerSettings = new HashSet();

    /**
     * The session is only read here, so the finally block always rolls back, even after a
     * successful load.
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        DynaActionForm settingsForm = (DynaActionForm) form;
        HibSessionData sd = beginTransaction();
        try {
            // A missing or non-numeric projectTypeId makes Long.valueOf throw
            // NumberFormatException before any lookup.
            ProjectType projectType = new ProjectTypeDAO(sd.session).getById(Long.valueOf(request.getParameter("projectTypeId")));
            settingsForm.set("projectTypeId", projectType.getId().toString());
            for (Iterator it = attributeNamesToFormPropertyNames.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                Object value = projectType.getSettingAttribute((String) e.getKey());
                // A setting that is not set shows as an empty field rather than the text "null";
                // every other value is shown through toString.
                settingsForm.set((String) e.getValue(), value == null ? "" : value.toString());
            }
            request.setAttribute("projectType", projectType);
        } finally {
            // Rolling back after a successful read leaves nothing changed and still ends the
            // transaction before the session is closed.
            rollbackTransaction(sd);
            closeSession(sd);
        }
        return mapping.findForward("success");
    }
}
