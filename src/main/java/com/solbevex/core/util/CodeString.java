package com.solbevex.core.util;

import java.io.Serializable;

/**
 * A code and its meaning (the value stored and the value shown), carried in one string as
 * {@code code#@#meaning}, the form the screens post for a picked value.
 */
public class CodeString implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Separates the code from its meaning in the encoded form. */
    public static final String SEPARATOR = "#@#";

    private final String code;
    private final String meaning;

    public CodeString(String code, String meaning) {
        this.code = code;
        this.meaning = meaning;
    }

    /**
     * @return the code and meaning in their encoded form
     */
    public static String encode(String code, String meaning) {
        // Null parts encode as empty, so null does not survive a round trip: encode(null, null)
        // decodes to two empty strings.
        return (code == null ? "" : code) + SEPARATOR + (meaning == null ? "" : meaning);
    }

    /**
     * Reads an encoded code and meaning; a string without the separator is a code whose meaning
     * is the code itself, and null is an empty code.
     */
    public static CodeString decode(String encoded) {
        if (encoded == null) {
            return new CodeString(null, null);
        }
        // Splits at the first separator, so the meaning may itself contain it.
        int i = encoded.indexOf(SEPARATOR);
        if (i < 0) {
            return new CodeString(encoded, encoded);
        }
        return new CodeString(encoded.substring(0, i), encoded.substring(i + SEPARATOR.length()));
    }

    public String getCodeAsString() {
        return code;
    }

    /**
     * @return the code as a number, or null when there is no code
     */
    public Long getCodeAsLong() {
        // A non-numeric code, or one out of the long range, throws NumberFormatException.
        return code == null || code.trim().length() == 0 ? null : Long.valueOf(code.trim());
    }

    /**
     * @return the code as a number, or null when there is no code
     */
    public Integer getCodeAsInteger() {
        // Same rule for the int range: "3000000000" throws NumberFormatException.
        return code == null || code.trim().length() == 0 ? null : Integer.valueOf(code.trim());
    }

    public String getMeaning() {
        return meaning;
    }

    public String toString() {
        return encode(code, meaning);
    }
}
