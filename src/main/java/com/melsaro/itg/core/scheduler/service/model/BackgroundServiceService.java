package com.melsaro.itg.core.scheduler.service.model;

import com.solbevex.core.server.Server;

/**
 * Tells which of the server's background services (the actuals roll-up, the exception rules, the
 * cost roll-up, the time sheet synchronization, ...) are enabled: a service is enabled by the
 * server setting named after its code with "_ENABLED" appended.
 */
public class BackgroundServiceService {

    public boolean isServiceEnabled(String serviceCode) {
        // Code ABC reads the setting ABC_ENABLED; a service whose setting is missing counts as
        // disabled.
        return Server.getBooleanServerProperty(serviceCode + "_ENABLED", false);
    }
}
