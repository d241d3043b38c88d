package com.melsaro.itg.pm.search;

/**
 * Search criteria over projects and their issues, risks and scope changes: values bound by name,
 * and whether closed entities are included.
 */
public interface ProjectSearchPreferences {

    /**
     * The value is bound under this parameter name.
     */
    void addBindedNumberValue(String name, Number value);

    void setIncludeClosedEntities(boolean includeClosedEntities);
}
