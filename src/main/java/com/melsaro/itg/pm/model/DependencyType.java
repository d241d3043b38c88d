/*
 * Defines the four dependency types as fixed instances looked up by their two-letter code. decode
 * maps a code to its instance and throws IllegalArgumentException for anything else. readResolve
 * sends deserialization through decode, so a deserialized value is one of these instances and
 * identity comparison still holds.
 */
package com.melsaro.itg.pm.model;

import java.io.Serializable;

/**
 * The type of a dependency between two tasks (finish-to-start, ...): type-safe constants,
 * compared by identity; code and meaning are the two letters.
 */
public final class DependencyType implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final DependencyType FS = new DependencyType("FS");
    public static final DependencyType FF = new DependencyType("FF");
    public static final DependencyType SS = new DependencyType("SS");
    public static final DependencyType SF = new DependencyType("SF");

    private static final DependencyType[] VALUES = {FS, FF, SS, SF};

    private final String code;

    private DependencyType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matching is exact and case-sensitive: "fs" or null throws.
     */
    public static DependencyType decode(String code) {
        for (DependencyType t : VALUES) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        throw new IllegalArgumentException("code: " + code);
    }

    /**
     * The meaning and the code are the same text, so this is decode under another name; getMeaning
     * is likewise the code.
     */
    public static DependencyType decodeMeaning(String meaning) {
        return decode(meaning);
    }

    public static String getMeaning(DependencyType type) {
        return type.code;
    }

    private Object readResolve() {
        return decode(code);
    }

    public String toString() {
        return code;
    }
}
