package com.melsaro.itg.test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application as {@code mvn jetty:run} serves it, started once per test run in this JVM
 * on a free loopback port, and a small HTTP client signed in through HTTP Basic.
 */
public final class WebServer {

    /**
     * Shared by every caller in the JVM; it is set only after s.start has returned, so a failed
     * start leaves it null and the next call tries again.
     */
    private static Server server;
    private static int port;

    private WebServer() {
    }

    /** @return the base URL of the application, "http://127.0.0.1:PORT/itg". */
    public static synchronized String start() throws Exception {
        if (server == null) {
            Server s = new Server();
            ServerConnector connector = new ServerConnector(s);
            connector.setHost("127.0.0.1");
            // Port 0 asks for any free port, so separate JVMs do not collide; the real port is
            // read back after start.
            connector.setPort(0);
            s.addConnector(connector);
            Configuration.ClassList.setServerDefault(s).addBefore(JettyWebXmlConfiguration.class.getName(),
                    AnnotationConfiguration.class.getName());
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/itg");
            // Classes are loaded from the test classpath before the webapp's own, so the tests and
            // the application share the same classes and their static fields.
            webapp.setParentLoaderPriority(true);
            webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*(jsp|jstl|taglib)[^/]*\\.jar$");
            // Makes s.start throw when the application fails to deploy, instead of leaving a
            // running server that only answers with errors.
            webapp.setThrowUnavailableOnStartupException(true);
            s.setHandler(webapp);
            s.start();
            port = connector.getLocalPort();
            server = s;
        }
        return "http://127.0.0.1:" + port + "/itg";
    }

    /** An HTTP answer: its status and body. */
    public static final class Response {
        public final int status;
        public final String body;
        public final String contentType;

        Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    public static Response get(String path, String user) throws Exception {
        return send("GET", path, user, null, null);
    }

    public static Response post(String path, String user, String contentType, byte[] body) throws Exception {
        return send("POST", path, user, contentType, body);
    }

    public static Response send(String method, String path, String user, String contentType, byte[] body)
            throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setRequestMethod(method);
        // Redirects come back as they are, so a test sees the 3xx status rather than the page it
        // points to.
        c.setInstanceFollowRedirects(false);
        if (user != null) {
            // The credentials are the user name followed by a colon, e.g. user pm sends the Base64
            // of "pm:".
            String token = Base64.getEncoder().encodeToString((user + ":").getBytes(StandardCharsets.UTF_8));
            c.setRequestProperty("Authorization", "Basic " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            if (contentType != null) {
                c.setRequestProperty("Content-Type", contentType);
            }
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
        }
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream on 4xx and 5xx, so those bodies come from
        // the error stream, which can be null; the body is then "".
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        return new Response(status, in == null ? "" : read(in), c.getContentType());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
