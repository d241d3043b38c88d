/*
 * Defines the four health values as fixed instances keyed by their text code. decode maps text to
 * an instance and throws for unknown text. readResolve routes deserialization through decode so
 * identity comparison keeps working.
 */
package com.melsaro.itg.pm.model;

import java.io.Serializable;

/**
 * A health indicator (schedule, cost): type-safe constants, compared by identity; the code is
 * the text the project's health fields hold ("GREEN", ...).
 */
public final class Health implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final Health NONE = new Health("NONE");
    public static final Health GREEN = new Health("GREEN");
    public static final Health YELLOW = new Health("YELLOW");
    public static final Health RED = new Health("RED");

    private static final Health[] VALUES = {NONE, GREEN, YELLOW, RED};

    private final String code;

    private Health(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-sensitive: "green" or null throws IllegalArgumentException, and an unknown code is
     * never mapped to NONE.
     */
    public static Health decode(String code) {
        for (Health h : VALUES) {
            if (h.code.equals(code)) {
                return h;
            }
        }
        throw new IllegalArgumentException("code: " + code);
    }

    /**
     * Returning the shared constant keeps a deserialized value equal by identity to it.
     */
    private Object readResolve() {
        return decode(code);
    }

    public String toString() {
        return code;
    }
}
