package com.melsaro.itg.core.audit.service.impl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Search criteria over audit records: values bound by name. "entityId" and "entityType" pick the
 * audited entity and "eventFieldId" the audited field; the records are all of the entity itself,
 * so the "excludeContainerN" values change nothing.
 */
public class AuditSearchPreferencesImpl {

    private final String name;
    /**
     * Keeps insertion order. Adding a key again replaces its value, and a null value leaves the
     * filter out of AuditDAO.search.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public AuditSearchPreferencesImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addBindedNumberValue(String key, Long value) {
        values.put(key, value);
    }

    public void addBindedStringValue(String key, String value) {
        values.put(key, value);
    }

    public void addBindedBooleanValue(String key, Boolean value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
