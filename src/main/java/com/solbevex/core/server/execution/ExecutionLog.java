package com.solbevex.core.server.execution;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;

/**
 * The execution log of a special command: the lines a command writes while it runs, kept for the
 * workflow step that ran it. Debug output is wanted when the EXECUTION_DEBUG setting is true.
 */
public class ExecutionLog {

    private static final Logger logger = LogManager.getLogger(ExecutionLog.class);

    private final StringBuilder text = new StringBuilder();

    public void println(Object line) {
        String s;
        // A Throwable is written with its whole stack trace.
        if (line instanceof Throwable) {
            java.io.StringWriter w = new java.io.StringWriter();
            ((Throwable) line).printStackTrace(new java.io.PrintWriter(w));
            s = w.toString();
        } else {
            s = String.valueOf(line);
        }
        text.append(s).append('\n');
        // Every line also goes to the debug log, besides the kept text.
        logger.debug(s);
    }

    public boolean isDebug() {
        // Read on every call; nothing is cached here.
        return Server.getBooleanServerProperty("EXECUTION_DEBUG", false);
    }

    public String getText() {
        return text.toString();
    }
}
