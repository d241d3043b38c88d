package com.melsaro.itg.pm.project.web;

import java.io.Serializable;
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
import com.melsaro.itg.pm.pmo.ProjectTypeSetting;

/**
 * Saves the settings screen of a project type (form property projectTypeId): each form property
 * named in {@link #formPropertyNamesToAttributeNames} is written to its setting through
 * {@link ProjectTypeSetting#setAttribute}, parsed as a decimal number ({@link #doubleSettings}),
 * a whole number ({@link #integerSettings}) or else a flag ("true" or "on"); an empty number
 * clears the setting.
 */
public class SaveProjectTypeAction extends BaseAction {

    /** Maps form property names to project-type setting (attribute) names. */
    protected static Map formPropertyNamesToAttributeNames = new HashMap();

    /** Settings held as decimal numbers. */
    protected static Collection doubleSettings = new HashSet();

    /** Settings held as whole numbers. */
    protected static Collection integerSettings = new HashSet();

    /**
     * Every setting is written in one transaction, so one unparsable field rolls them all back and
     * none is saved.
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        DynaActionForm settingsForm = (DynaActionForm) form;
        HibSessionData sd = beginTransaction();
        try {
            // A missing or non-numeric projectTypeId throws NumberFormatException, which goes
            // through the rollback below.
            ProjectType projectType = new ProjectTypeDAO(sd.session).getById(Long.valueOf(settingsForm.getString("projectTypeId")));
            for (Iterator it = formPropertyNamesToAttributeNames.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String attribute = (String) e.getValue();
                // Keys are form property names and values are attribute names. parse is given the
                // attribute name, so doubleSettings and integerSettings must hold attribute names,
                // not form names.
                ProjectTypeSetting.setAttribute(projectType, attribute, parse(attribute, settingsForm.getString((String) e.getKey())));
            }
            // Commit only after every mapped setting has been written.
            commitTransaction(sd);
        } catch (Exception e) {
            rollbackTransaction(sd);
            throw e;
        } finally {
            closeSession(sd);
        }
        return mapping.findForward("success");
    }

    /**
     * The text is trimmed, and a missing value counts as empty. Examples: " 7 " for an integer
     * setting gives 7, while "7.5" there throws NumberFormatException. "12.5" for a decimal
     * setting gives 12.5, and "" gives null, which clears it.
     */
    private static Serializable parse(String attribute, String text) {
        text = text == null ? "" : text.trim();
        if (doubleSettings.contains(attribute)) {
            return text.length() == 0 ? null : Double.valueOf(text);
        }
        if (integerSettings.contains(attribute)) {
            return text.length() == 0 ? null : Integer.valueOf(text);
        }
        // Any setting that is in neither number set is a flag. "ON" and "True" give true; "yes",
        // "1" and an absent value give false.
        return Boolean.valueOf("true".equalsIgnoreCase(text) || "on".equalsIgnoreCase(text));
    }
}
