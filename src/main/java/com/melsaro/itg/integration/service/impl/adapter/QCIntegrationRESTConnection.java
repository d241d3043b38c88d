/*
 * Keeps an ALM server base URL, always ending in '/', and a cookie map that fills from the sign-in
 * and session responses. Calls go authenticate, createSession, any number of sendRequest, then
 * logoutSession. Each request after the first carries the cookies the earlier steps stored, and
 * finish records new Set-Cookie values before it checks the status. Cookies live in the instance,
 * so one instance is one session.
 */
package com.melsaro.itg.integration.service.impl.adapter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;

/**
 * A session with an ALM 12 server: signs in (HTTP Basic on authentication-point/authenticate),
 * opens a site session (POST rest/site-session), sends requests with the session's cookies
 * (LWSSO_COOKIE_KEY, QCSession, XSRF-TOKEN, ...) and closes the session and signs out.
 */
public class QCIntegrationRESTConnection {

    /**
     * Connect and read timeouts of 60 seconds in milliseconds; only connections built by open get
     * them, not those from sendRequest.
     */
    private static final int TIMEOUT = 60 * 1000;

    private final String serverUrl;

    /**
     * Cookie names to values in arrival order; a later cookie with the same name replaces the
     * value but keeps its place in the header.
     */
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();

    public QCIntegrationRESTConnection(URL serverUrl) {
        String url = serverUrl.toString();
        this.serverUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * Signs in; a wrong user name or password (HTTP 401) raises the plug-in's exception.auth.fail,
     * another refused sign-in an IOException with the server's status.
     */
    public void authenticate(String username, String password) throws IOException, PluginQualityException {
        HttpURLConnection conn = open("authentication-point/authenticate", "GET");
        String credentials = username + ":" + password;
        // The header value is "Basic " plus the Base64 of the UTF-8 bytes of "user:password".
        conn.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        // A 401 disconnects before finish, so no cookies from it are stored and the plug-in
        // exception is thrown instead of an IOException.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            conn.disconnect();
            throw new PluginQualityException("exception.auth.fail", new String[0]);
        }
        finish(conn, "authenticate");
    }

    public void createSession() throws IOException {
        HttpURLConnection conn = open("rest/site-session", "POST");
        // Opening and closing the output stream sends the POST with an empty body.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/xml");
        conn.getOutputStream().close();
        finish(conn, "create the site session");
    }

    /**
     * @return a connection to the URL carrying the session's cookies, not connected yet.
     */
    public HttpURLConnection sendRequest(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The header is set even when no cookies are held, and then its value is empty.
        conn.setRequestProperty("Cookie", cookieHeader());
        return conn;
    }

    public void logoutSession() throws IOException {
        // With no cookies no session was opened, so nothing is sent.
        if (cookies.isEmpty()) {
            return;
        }
        HttpURLConnection conn = open("rest/site-session", "DELETE");
        // The status is read only so that the request goes out, and it is then ignored.
        conn.getResponseCode();
        conn.disconnect();
        conn = open("authentication-point/logout", "GET");
        conn.getResponseCode();
        conn.disconnect();
        cookies.clear();
    }

    private HttpURLConnection open(String path, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod(method);
        // The first call, authenticate, carries no Cookie header.
        if (!cookies.isEmpty()) {
            conn.setRequestProperty("Cookie", cookieHeader());
        }
        return conn;
    }

    private void finish(HttpURLConnection conn, String what) throws IOException {
        int code = conn.getResponseCode();
        List<String> setCookies = conn.getHeaderFields().get("Set-Cookie");
        if (setCookies != null) {
            for (String line : setCookies) {
                // Only the name=value part before the first ';' is kept. For example,
                // "QCSession=abc; Path=/" stores QCSession as abc. A part with no '=', or one that
                // starts with '=', is skipped.
                String first = line.split(";")[0];
                int eq = first.indexOf('=');
                if (eq > 0) {
                    cookies.put(first.substring(0, eq).trim(), first.substring(eq + 1).trim());
                }
            }
        }
        conn.disconnect();
        // Cookies are stored even from a failed response; only 200 and 201 count as success.
        if (code != 200 && code != 201) {
            throw new IOException("ALM server cannot " + what + ": HTTP " + code);
        }
    }

    private String cookieHeader() {
        // Example: LWSSO_COOKIE_KEY=a and QCSession=b give "LWSSO_COOKIE_KEY=a; QCSession=b".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> c : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(c.getKey()).append('=').append(c.getValue());
        }
        return sb.toString();
    }
}
