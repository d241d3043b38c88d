/*
 * Holds one user data field of a parameter set as a mutable serializable bean: its id, prompt,
 * user data column, default value in stored and visible form, and three flags.
 * ParameterSetContext.load fills one Field per row of KNTA_PARAMETER_SET_FIELDS. It turns each "Y"
 * flag column into true and wraps the column number in ColumnNumber.
 */
package com.solbevex.core.field.bean;

import java.io.Serializable;

/**
 * A field of a parameter set (a user data field): the column of the entity's user data it is
 * stored in, its default value and its flags.
 */
public class Field implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The number of the user data column a field is stored in.
     */
    public static class ColumnNumber implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * getCode and getCodeAsInteger both return this same boxed value. ParameterSetContext.load
         * always passes a number from rs.getInt, which reads SQL NULL as 0.
         */
        private final Integer code;

        public ColumnNumber(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        public Integer getCodeAsInteger() {
            return code;
        }
    }

    /**
     * The id is a Long, while the context id is an Integer. load fills it with rs.getLong, so a
     * NULL column becomes 0.
     */
    private Long id;
    private String prompt;
    private ColumnNumber parameterColumnNumber;
    /**
     * The stored default and its visible form are kept apart. load reads them from DEFAULT_VALUE
     * and DEFAULT_VISIBLE_VALUE, and either can be null.
     */
    private String defaultConstValue;
    private String visibleDefaultConstValue;
    /**
     * These primitive flags are false on a new bean. load sets each one true only when its column
     * holds exactly "Y", so "y", "N" or NULL all give false.
     */
    private boolean enabled;
    private boolean display;
    private boolean workbenchOnly;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public ColumnNumber getParameterColumnNumber() {
        return parameterColumnNumber;
    }

    public void setParameterColumnNumber(ColumnNumber parameterColumnNumber) {
        this.parameterColumnNumber = parameterColumnNumber;
    }

    public String getDefaultConstValue() {
        return defaultConstValue;
    }

    public void setDefaultConstValue(String defaultConstValue) {
        this.defaultConstValue = defaultConstValue;
    }

    public String getVisibleDefaultConstValue() {
        return visibleDefaultConstValue;
    }

    public void setVisibleDefaultConstValue(String visibleDefaultConstValue) {
        this.visibleDefaultConstValue = visibleDefaultConstValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the same value as isEnabled, under a second getter name.
     */
    public boolean getEnabledFlag() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isWorkbenchOnly() {
        return workbenchOnly;
    }

    public void setWorkbenchOnly(boolean workbenchOnly) {
        this.workbenchOnly = workbenchOnly;
    }
}
