package com.solbevex.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helpers for multi-valued fields, whose values are kept in one string separated by
 * {@link #SEPARATOR}.
 */
public final class MultiUtils {

    /** Separates the values of a multi-valued field. */
    public static final String SEPARATOR = ";";

    private MultiUtils() {
    }

    /**
     * @return the values of a multi-valued field, without blanks around them; none for null
     */
    public static String[] parse(String values) {
        List<String> list = new ArrayList<String>();
        if (values != null) {
            // StringTokenizer merges runs of separators, and blank values are dropped below: " a ;
            // ;b;" gives a and b.
            StringTokenizer tokens = new StringTokenizer(values, SEPARATOR);
            while (tokens.hasMoreTokens()) {
                String v = tokens.nextToken().trim();
                if (v.length() > 0) {
                    list.add(v);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }
}
