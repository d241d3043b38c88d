package com.solbevex.core.server;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.util.HibernateUtil;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;

/**
 * The server's start-up of its background services: every setting
 * {@code BACKGROUND_SERVICE.<name>=<class>,<interval in seconds>} names a service (a subclass of
 * {@link ISIntegrityServerAwareMDService}) that runs every interval, the first time one interval
 * after the start (an empty value, e.g. a -D system property, turns a service off). Each run has its
 * own thread context and Hibernate session.
 */
public class BackgroundServicesListener implements ServletContextListener {

    private static final Logger logger = LogManager.getLogger(BackgroundServicesListener.class);

    private static final String PREFIX = "BACKGROUND_SERVICE.";

    private ScheduledExecutorService scheduler;

    public void contextInitialized(ServletContextEvent event) {
        // A single thread runs all services one at a time, so a long run delays the other
        // services.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        for (String name : Server.getServerPropertyNames(PREFIX)) {
            // Names come from the settings themselves, so the value is never null here. Values are
            // trimmed, so blank counts as empty.
            if (Server.getStringServerProperty(name).length() == 0) {
                continue;
            }
            // A value without a comma makes value[1] fail. The exception is caught below, and only
            // this service is skipped.
            String[] value = Server.getStringServerProperty(name).split(",");
            final String serviceName = name.substring(PREFIX.length());
            try {
                final ISIntegrityServerAwareMDService service = (ISIntegrityServerAwareMDService) Class
                        .forName(value[0].trim()).newInstance();
                long interval = Long.parseLong(value[1].trim());
                // The delay counts from the end of the previous run, so runs of one service never
                // overlap. For example, with 60 s, a run taking 10 s starts the next one 70 s
                // after the last start.
                scheduler.scheduleWithFixedDelay(new Runnable() {
                    public void run() {
                        runOnce(serviceName, service);
                    }
                }, interval, interval, TimeUnit.SECONDS);
                logger.info("background service " + serviceName + " runs every " + interval + " s");
            } catch (Exception e) {
                logger.error("cannot start the background service " + serviceName, e);
            }
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
        if (scheduler != null) {
            // Interrupts a run in progress and cancels all later runs.
            scheduler.shutdownNow();
        }
    }

    static void runOnce(String serviceName, ISIntegrityServerAwareMDService service) {
        try {
            // The job id is the service name plus the start time in milliseconds, e.g.
            // "sync-1234567890".
            service.runService(serviceName + "-" + System.currentTimeMillis(), null, null);
        } catch (Throwable t) {
            logger.error("background service " + serviceName + " failed", t);
        } finally {
            HibernateUtil.closeServerSession();
            ContextFactory.getThreadContext().clear();
        }
    }
}
