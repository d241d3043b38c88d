package com.solbevex.core.server;

/**
 * Base of the server's background services. The server's start-up
 * ({@link BackgroundServicesListener}) runs each configured service at its interval by calling
 * {@link #runService}.
 */
public abstract class ISIntegrityServerAwareMDService {

    /**
     * Runs the service once.
     *
     * @param jobID the id of the run
     * @param entityType the type of the entity the run is for, if any
     * @param entityId the id of that entity, if any
     */
    public abstract void runService(String jobID, Long entityType, Long entityId);
}
