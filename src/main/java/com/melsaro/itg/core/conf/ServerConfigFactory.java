/*
 * Reads named server settings through one shared instance, passing each name straight to
 * Server.getStringServerProperty.
 */
package com.melsaro.itg.core.conf;

import com.solbevex.core.server.Server;

/**
 * Gives access to the server configuration.
 */
public final class ServerConfigFactory {

    private static final ServerConfigFactory INSTANCE = new ServerConfigFactory();

    private ServerConfigFactory() {
    }

    public static ServerConfigFactory getInstance() {
        return INSTANCE;
    }

    public String getServerProperty(String name) {
        return Server.getStringServerProperty(name);
    }
}
