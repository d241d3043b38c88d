package com.melsaro.itg.pm.search;

/**
 * Search criteria over tasks: values bound by name.
 */
public interface TaskSearchPreferences {

    /**
     * The value is bound under this parameter name.
     */
    void addBindedNumberValue(String name, Number value);

    void addBindedStringValue(String name, String value);
}
