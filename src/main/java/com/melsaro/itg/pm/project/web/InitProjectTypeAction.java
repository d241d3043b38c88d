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

/**
 * Starts the settings screen of a new project type: every setting named in
 * {@link #attributeNamesToFormPropertyNames} starts empty.
 */
public class InitProjectTypeAction extends BaseAction {

    /** Maps project-type setting (attribute) names to form property names. */
    protected static Map attributeNamesToFormPropertyNames = new HashMap();

    /** Settings held as decimal numbers. */
    protected static Collection doubleSettings = new HashSet();

    /** Settings held as whole numbers. */
    protected static Collection integerSettings = new HashSet();

    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        DynaActionForm settingsForm = (DynaActionForm) form;
        // DynaActionForm.set fails for a name the form does not declare.
        settingsForm.set("projectTypeId", "");
        // Only the map's values, the form property names, are used. Each is set to the empty
        // string, including decimal and whole number settings, so every such property must accept
        // a String.
        for (Iterator it = attributeNamesToFormPropertyNames.values().iterator(); it.hasNext();) {
            settingsForm.set((String) it.next(), "");
        }
        return mapping.findForward("success");
    }
}
