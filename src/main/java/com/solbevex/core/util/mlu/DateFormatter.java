package com.solbevex.core.util.mlu;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import com.melsaro.itg.common.uiutil.I18NUtil;
import com.solbevex.core.util.LocaleUtil;

/**
 * Formats and parses dates in the user's locale. Styles are the {@link DateFormat} ones (0 full,
 * 1 long, 2 medium, 3 short); any other value is taken as medium.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    private static int style(int s) {
        return s >= DateFormat.FULL && s <= DateFormat.SHORT ? s : DateFormat.MEDIUM;
    }

    /** @return the date as text, "" for no date (a milestone not finished yet has none) */
    public static String formatDate(Date date, int dateStyle) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateInstance(style(dateStyle), LocaleUtil.getFormatterLocale()).format(date);
    }

    public static String formatDateTime(Date date, int dateStyle, int timeStyle) {
        return DateFormat.getDateTimeInstance(style(dateStyle), style(timeStyle), LocaleUtil.getFormatterLocale())
                .format(date);
    }

    /**
     * Reads a date, with or without a time of day, in the request's locale and time zone.
     *
     * @throws ParseException when the text is no date
     */
    public static Date parseDateTime(String text, HttpServletRequest request) throws ParseException {
        Locale locale = request == null ? LocaleUtil.getFormatterLocale() : request.getLocale();
        ParseException failure = null;
        for (int ds = DateFormat.FULL; ds <= DateFormat.SHORT; ds++) {
            DateFormat[] formats = { DateFormat.getDateTimeInstance(ds, DateFormat.SHORT, locale),
                    DateFormat.getDateInstance(ds, locale) };
            for (DateFormat f : formats) {
                if (request != null) {
                    f.setTimeZone(I18NUtil.getClientTimeZone(request));
                }
                try {
                    return f.parse(text.trim());
                } catch (ParseException e) {
                    failure = e;
                }
            }
        }
        throw failure;
    }
}
