package com.melsaro.itg.pm.engine.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the exception rules. Each rule registers the short names of its property keys
 * ("TTSLR.enabled" for "...TinyTaskOverdueStartExceptionRule.enabled") in
 * {@link #propertyKeyNames}.
 */
public final class ExceptionProperties {

    /** Full property key to short key. */
    public static final Map<String, String> propertyKeyNames = new HashMap<String, String>();

    /**
     * Holds only static members. Each rule's static initializer adds its own keys, so a rule's
     * keys appear here only once that rule class has been loaded.
     */
    private ExceptionProperties() {
    }
}
