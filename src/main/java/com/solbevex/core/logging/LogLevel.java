/*
 * Fixed set of four severities, each pairing a display name with a java.util.logging level;
 * Logger.log(LogLevel, ...) converts one through toLevel, and the private constructor keeps the
 * set closed.
 */
package com.solbevex.core.logging;

/**
 * Severity of a log message.
 */
public final class LogLevel {

    /**
     * DEBUG maps to FINE, so it appears only where the underlying logger lets FINE through.
     */
    public static final LogLevel DEBUG = new LogLevel("DEBUG", java.util.logging.Level.FINE);
    public static final LogLevel INFO = new LogLevel("INFO", java.util.logging.Level.INFO);
    public static final LogLevel WARN = new LogLevel("WARN", java.util.logging.Level.WARNING);
    public static final LogLevel ERROR = new LogLevel("ERROR", java.util.logging.Level.SEVERE);

    private final String name;
    private final java.util.logging.Level level;

    private LogLevel(String name, java.util.logging.Level level) {
        this.name = name;
        this.level = level;
    }

    java.util.logging.Level toLevel() {
        return level;
    }

    public String toString() {
        return name;
    }
}
