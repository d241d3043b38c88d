package com.solbevex.core.server;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Reads server properties and finds the server's configuration files.
 */
public final class ServerConfigAgent {

    private ServerConfigAgent() {
    }

    public static String getServerProperty(String name) {
        return Server.getStringServerProperty(name);
    }

    /**
     * Resolves a path relative to the server's home: the folder named by the SERVER_HOME setting
     * when the file is there, else the server's class path.
     *
     * @return the absolute path, or null when the file is nowhere.
     */
    public static String getAbsoluteFilePath(String relativePath) {
        String home = Server.getStringServerProperty("SERVER_HOME");
        // A file under SERVER_HOME wins over one of the same name on the class path. A file
        // missing there falls through to the class path.
        if (home != null && home.length() > 0) {
            File f = new File(home, relativePath);
            if (f.exists()) {
                return f.getAbsolutePath();
            }
        }
        URL url = ServerConfigAgent.class.getClassLoader().getResource(relativePath);
        if (url == null) {
            return null;
        }
        try {
            return new File(url.toURI()).getAbsolutePath();
        } catch (URISyntaxException e) {
            return url.getPath();
        } catch (IllegalArgumentException e) {
            return url.toString();
        }
    }
}
