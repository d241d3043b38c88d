package com.solbevex.core.web.util;

/**
 * Number helpers of the web pages.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * @param values a table of numbers as text, e.g. the series of a chart
     * @return the same table as numbers; a blank or missing value counts 0
     */
    public static double[][] stringToDouble(String[][] values) {
        if (values == null) {
            return null;
        }
        double[][] result = new double[values.length][];
        for (int i = 0; i < values.length; i++) {
            result[i] = new double[values[i] == null ? 0 : values[i].length];
            for (int j = 0; j < result[i].length; j++) {
                String v = values[i][j];
                result[i][j] = v == null || v.trim().length() == 0 ? 0d : Double.parseDouble(v.trim());
            }
        }
        return result;
    }
}
