package com.solbevex.core.util;

import java.text.MessageFormat;

/**
 * A localized message pattern; {@link #getMessage(Object...)} fills in its arguments.
 */
public class Message {

    private final String pattern;

    public Message(String pattern) {
        this.pattern = pattern;
    }

    /**
     * A message with a title and a number, as the legacy layer raises them; its text is
     * "title: text".
     */
    public Message(String title, int number, String text) {
        // The number is not kept.
        this(title + ": " + text);
    }

    public String getMessage(Object... args) {
        if (args == null || args.length == 0) {
            return pattern;
        }
        // Apostrophes are doubled so they print as written: "can't {0}" with "x" gives "can't x".
        // Without arguments the pattern comes back as is, placeholders included.
        return MessageFormat.format(pattern.replace("'", "''"), args);
    }

    public String toString() {
        return pattern;
    }
}
