package com.solbevex.core.web.util;

import javax.servlet.http.HttpSession;

import com.solbevex.core.server.RemoteBasePlugin;

/**
 * What the server keeps about the signed-in user in the HTTP session.
 */
public final class SessionData {

    /** HTTP-session attribute holding the user's {@link RemoteBasePlugin}. */
    public static final String REMOTE_BASE_PLUGIN = "REMOTE_BASE_PLUGIN";

    private SessionData() {
    }

    public static RemoteBasePlugin getRemoteBasePlugin(HttpSession session) {
        return (RemoteBasePlugin) session.getAttribute(REMOTE_BASE_PLUGIN);
    }
}
