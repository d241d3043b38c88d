package com.solbevex.core.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.melsaro.itg.exceptions.InfrastructureException;

/**
 * The server's settings: read once from {@code server.properties} on the class path; a system
 * property of the same name overrides a value of the file.
 */
public final class Server {

    private static final String SETTINGS_RESOURCE = "/server.properties";

    /**
     * Read on first use under the class lock, then kept for the server's life. Later edits to the
     * file are not seen.
     */
    private static Properties settings;

    private static final Server SERVER_IMPL = new Server();

    /**
     * Built once with the singleton, so every service shares this one connection.
     */
    private final ServerConnectionImpl serviceConnection = new ServerConnectionImpl(Long.valueOf(1L));

    private Server() {
    }

    private static synchronized Properties getSettings() {
        if (settings == null) {
            Properties p = new Properties();
            InputStream in = Server.class.getResourceAsStream(SETTINGS_RESOURCE);
            // A missing resource leaves the settings empty rather than failing, so only system
            // properties apply.
            if (in != null) {
                try {
                    p.load(in);
                    in.close();
                } catch (IOException e) {
                    throw new InfrastructureException("cannot read " + SETTINGS_RESOURCE, e);
                }
            }
            settings = p;
        }
        return settings;
    }

    /**
     * @return the value of a server property, or null when it is not set.
     */
    public static String getStringServerProperty(String name) {
        // A system property wins even when it is empty, which hides the file's value.
        String value = System.getProperty(name);
        if (value == null) {
            value = getSettings().getProperty(name);
        }
        // Values are trimmed, so "  60 " reads as "60".
        return value == null ? null : value.trim();
    }

    public static boolean getBooleanServerProperty(String name) {
        return getBooleanServerProperty(name, false);
    }

    public static boolean getBooleanServerProperty(String name, boolean defaultValue) {
        String value = getStringServerProperty(name);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        // Only "true" or "Y", in any case, give true. A set value such as "yes" gives false even
        // when the default is true.
        return "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);
    }

    /**
     * @return the value as an Integer, or null when it is not set.
     */
    public static Integer getIntegerServerProperty(String name) {
        String value = getStringServerProperty(name);
        if (value == null || value.length() == 0) {
            return null;
        }
        // A non-numeric value throws NumberFormatException.
        return Integer.valueOf(value);
    }

    /**
     * @return the value as an int, 0 when it is not set.
     */
    public static int getIntServerProperty(String name) {
        Integer value = getIntegerServerProperty(name);
        return value == null ? 0 : value.intValue();
    }

    /**
     * @return the value as an int, the given default when it is not set.
     */
    public static int getIntServerProperty(String name, String defaultValue) {
        Integer value = getIntegerServerProperty(name);
        // The default is parsed only when the setting is unset, and it must itself be a valid int.
        return value == null ? Integer.parseInt(defaultValue) : value.intValue();
    }

    /**
     * @return the names of the settings (file and system properties) that start with the prefix,
     *         sorted.
     */
    public static java.util.List<String> getServerPropertyNames(String prefix) {
        // A TreeSet drops a name set in both the file and the system properties, and sorts the
        // names.
        java.util.TreeSet<String> names = new java.util.TreeSet<String>();
        for (String name : getSettings().stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                names.add(name);
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                names.add(name);
            }
        }
        return new java.util.ArrayList<String>(names);
    }

    public static Server getServerImpl() {
        return SERVER_IMPL;
    }

    /**
     * @return the connection the server's own services run on, as the administrator (user 1).
     */
    public ServerConnectionImpl getITGServiceServerCon() {
        return serviceConnection;
    }
}
