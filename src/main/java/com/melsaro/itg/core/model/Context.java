package com.melsaro.itg.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Values bound to the current unit of work, such as the signed-in user ("USER"), the user's
 * access grants ("ACCESS_GRANTS") and the legacy server connection ("LEGACY_ITG_CONNECTION").
 */
public class Context {

    /**
     * A plain HashMap, so a Context shared across threads needs outside locking.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Returns null both for a missing key and for a key bound to null.
     */
    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
