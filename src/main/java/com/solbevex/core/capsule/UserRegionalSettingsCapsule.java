package com.solbevex.core.capsule;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The signed-in user's regional settings: the language of the texts, the locale numbers and
 * dates are formatted in, and the time zone dates are shown in.
 */
public class UserRegionalSettingsCapsule implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The texts' language and the number and date format can differ. For example, English texts
     * can sit beside German-style numbers.
     */
    private final Locale languageLocale;

    private final Locale formatterLocale;

    private final TimeZone timeZone;

    public UserRegionalSettingsCapsule(Locale languageLocale, Locale formatterLocale, TimeZone timeZone) {
        this.languageLocale = languageLocale;
        this.formatterLocale = formatterLocale;
        // The TimeZone is kept as given, not copied.
        this.timeZone = timeZone;
    }

    public Locale getLanguageLocale() {
        return languageLocale;
    }

    public Locale getFormatterLocale() {
        return formatterLocale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
