package com.melsaro.itg.common.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.solbevex.core.component.DefaultContainer;

/**
 * Loads the user data fields of one entity for a screen: the fields go in a
 * {@link DefaultContainer} under the request attribute {@link #DP_CONTAINER}, one component per
 * field named "userData" + its column number, so the page shows the fields' prompts and values.
 */
public abstract class UserDataHelper {

    /** Request attribute holding the loaded fields. */
    public static final String DP_CONTAINER = "DP_CONTAINER";

    /** Container component holding the entity's user data values (when given). */
    public static final String USER_DATA_VALUES = "USER_DATA_VALUES";

    /** Container component telling whether the fields are shown read-only. */
    public static final String READ_ONLY = "READ_ONLY";

    private final String entityPrimaryKey;

    private final boolean readOnly;

    protected UserDataHelper(String entityPrimaryKey, boolean readOnly) {
        this.entityPrimaryKey = entityPrimaryKey;
        this.readOnly = readOnly;
    }

    public String getEntityPrimaryKey() {
        return entityPrimaryKey;
    }

    /**
     * @return the enabled, displayed user data fields of the entity type, each with
     *         getParameterColumnNumber()
     */
    protected abstract List getFields();

    /** @return the column number of a field returned by {@link #getFields()} */
    protected abstract Integer getColumnNumber(Object field);

    /**
     * Puts the entity's user data fields, and the values when given, in the request.
     *
     * @param request the screen's request
     * @param values the entity's user data values, or null when the page shows only the fields
     */
    public void loadUserData(HttpServletRequest request, Object values) {
        DefaultContainer container = new DefaultContainer();
        // The fields come in the subclass's order and each is added under its own column-number
        // name.
        List fields = getFields();
        for (int i = 0; i < fields.size(); i++) {
            Object field = fields.get(i);
            // The page finds each field by this name, so the number, not the field's position in
            // the list, identifies it.
            container.addComponent("userData" + getColumnNumber(field), field);
        }
        // With null values USER_DATA_VALUES is left out and the page shows only the prompts.
        if (values != null) {
            container.addComponent(USER_DATA_VALUES, values);
        }
        // Always added, even when there are no fields, so the page can always read the flag.
        container.addComponent(READ_ONLY, Boolean.valueOf(readOnly));
        // Replaces any container set earlier under DP_CONTAINER in this request.
        request.setAttribute(DP_CONTAINER, container);
    }
}
