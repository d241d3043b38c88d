package com.solbevex.core.util;

import java.text.MessageFormat;

/**
 * Formats messages with {@code {0}}-style placeholders.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String formatMessage(String pattern, Object... args) {
        if (pattern == null) {
            return null;
        }
        // Here apostrophes quote as MessageFormat defines, unlike Message: "can't {0}" gives "cant
        // {0}".
        return MessageFormat.format(pattern, args);
    }

    public static String formatMessage(Message message, Object... args) {
        return message == null ? null : message.getMessage(args);
    }
}
