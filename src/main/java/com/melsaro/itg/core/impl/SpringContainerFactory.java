package com.melsaro.itg.core.impl;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.web.context.ContextLoader;

import com.solbevex.core.server.Server;

/**
 * Looks up the server's Spring beans by name: in the web application's context when the server
 * runs in a container, else in a context loaded from the file the SPRING_CONTEXT setting names
 * (the web application's {@code WEB-INF/applicationContext.xml}).
 */
public final class SpringContainerFactory {

    private static ApplicationContext standalone;

    private SpringContainerFactory() {
    }

    public static Object getBean(String name) {
        return getContext().getBean(name);
    }

    /**
     * Synchronized so that concurrent first calls outside a container load the file context only
     * once.
     */
    private static synchronized ApplicationContext getContext() {
        // Checked on every call, so a web context wins even after a standalone one was loaded; the
        // standalone one is kept for the life of the class.
        ApplicationContext web = ContextLoader.getCurrentWebApplicationContext();
        if (web != null) {
            return web;
        }
        if (standalone == null) {
            standalone = new FileSystemXmlApplicationContext(Server.getStringServerProperty("SPRING_CONTEXT"));
        }
        return standalone;
    }
}
