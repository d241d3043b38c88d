package com.solbevex.core.server;

/**
 * The signed-in user's handle on the server, kept in the HTTP session.
 */
public class RemoteBasePlugin {

    /**
     * Fixed at construction; one handle keeps its one connection.
     */
    private final ServerConnectionImpl serverConnection;

    public RemoteBasePlugin(ServerConnectionImpl serverConnection) {
        this.serverConnection = serverConnection;
    }

    public ServerConnectionImpl getServerConnection() {
        return serverConnection;
    }
}
