package com.solbevex.dsh.server;

import com.melsaro.itg.core.ContextFactory;
import com.solbevex.core.capsule.UserRegionalSettingsCapsule;

/**
 * Sets up a thread's user context outside a request, e.g. in a worker thread a request started.
 */
public final class PPMUserContextManager {

    /** Thread-context key of the user's {@link UserRegionalSettingsCapsule}. */
    public static final String USER_REGIONAL_SETTINGS = "USER_REGIONAL_SETTINGS";

    private PPMUserContextManager() {
    }

    /**
     * Puts the user's regional settings (languages, time zone) in the thread's context.
     */
    public static void setupUserI18NEnvironment(UserRegionalSettingsCapsule settings) {
        ContextFactory.getThreadContext().put(USER_REGIONAL_SETTINGS, settings);
    }
}
