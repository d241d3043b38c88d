/*
 * Wraps one java.util.logging logger per name and routes every level method through a private log
 * method, which maps debug to FINE, info to INFO, warn to WARNING and error to SEVERE, and writes
 * the message through String.valueOf, so a null message prints as "null".
 */
package com.solbevex.core.logging;

import java.util.logging.Level;

/**
 * The server's logger: a thin front over java.util.logging.
 */
public class Logger {

    private final java.util.logging.Logger delegate;

    Logger(String name) {
        this.delegate = java.util.logging.Logger.getLogger(name);
    }

    public boolean isDebugEnabled() {
        return delegate.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return delegate.isLoggable(Level.INFO);
    }

    public void debug(Object message) {
        log(Level.FINE, message, null);
    }

    public void debug(Object message, Throwable t) {
        log(Level.FINE, message, t);
    }

    public void info(Object message) {
        log(Level.INFO, message, null);
    }

    public void info(Object message, Throwable t) {
        log(Level.INFO, message, t);
    }

    public void warn(Object message) {
        log(Level.WARNING, message, null);
    }

    public void warn(Object message, Throwable t) {
        log(Level.WARNING, message, t);
    }

    public void error(Object message) {
        log(Level.SEVERE, message, null);
    }

    public void error(Object message, Throwable t) {
        log(Level.SEVERE, message, t);
    }

    public void log(LogLevel level, Object message) {
        if (message instanceof Throwable) {
            // A Throwable given as the message is logged with its own message text and attached as
            // the throwable, so its stack trace is kept.
            log(level.toLevel(), ((Throwable) message).getMessage(), (Throwable) message);
        } else {
            log(level.toLevel(), message, null);
        }
    }

    private void log(Level level, Object message, Throwable t) {
        // The level is checked first, so a disabled level skips the message's string conversion.
        if (delegate.isLoggable(level)) {
            delegate.log(level, String.valueOf(message), t);
        }
    }
}
