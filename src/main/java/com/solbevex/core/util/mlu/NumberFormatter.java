package com.solbevex.core.util.mlu;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import com.solbevex.core.util.LocaleUtil;

/**
 * Formats and parses numbers in the user's locale (the request's, else the server's formatting
 * locale).
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * @return the number with the given count of fraction digits at most
     */
    public static String formatNumber(Number value, int maxFractionDigits) {
        NumberFormat nf = NumberFormat.getNumberInstance(LocaleUtil.getFormatterLocale());
        nf.setMaximumFractionDigits(maxFractionDigits);
        return nf.format(value);
    }

    public static String formatNumber(HttpServletRequest request, Number value) {
        Locale locale = request == null ? LocaleUtil.getFormatterLocale() : request.getLocale();
        return NumberFormat.getNumberInstance(locale).format(value);
    }

    /**
     * @return the number the whole text stands for, or null for an empty text
     * @throws ParseException when the text is not a number
     */
    public static Number parseNumber(String text) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String s = text.trim();
        NumberFormat nf = NumberFormat.getNumberInstance(LocaleUtil.getFormatterLocale());
        ParsePosition pos = new ParsePosition(0);
        Number n = nf.parse(s, pos);
        if (n == null || pos.getIndex() != s.length()) {
            throw new ParseException("not a number: " + text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
        }
        return n;
    }
}
