package com.solbevex.core.logging;

/**
 * Hands out the server's loggers by name or by class.
 */
public final class LogManager {

    private LogManager() {
    }

    public static Logger getLogger(String name) {
        // java.util.logging returns one shared logger per name, so new wrappers still share its
        // level and handlers.
        return new Logger(name);
    }

    public static Logger getLogger(Class<?> clazz) {
        // Uses the fully qualified class name.
        return new Logger(clazz.getName());
    }
}
