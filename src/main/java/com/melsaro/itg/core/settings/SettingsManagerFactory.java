package com.melsaro.itg.core.settings;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Gives the server's settings manager and the naming context its calls take.
 */
public final class SettingsManagerFactory {

    /**
     * One instance, shared by every caller.
     */
    private static final SettingsManager MANAGER = new SettingsManager();

    private SettingsManagerFactory() {
    }

    public static SettingsManager getSettingsManager() {
        return MANAGER;
    }

    /**
     * @return the server's naming context
     */
    public static Context getInitialContext() throws NamingException {
        // A new context is created on each call.
        return new InitialContext();
    }
}
