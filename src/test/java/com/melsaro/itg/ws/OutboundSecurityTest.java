/*
 * Tests how outbound web-service calls are secured from system-property settings keyed by the
 * target URL. Each test puts settings in as system properties. OutboundSecurityContext then builds
 * an Axis2 configuration context, and the test reads back its OutflowSecurity parameter.
 * OutboundPasswordCallbackHandler is driven directly with a WSPasswordCallback. After each test,
 * clear() removes every listed setting and the thread context entry, so one test's users never
 * reach another.
 */
package com.melsaro.itg.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import javax.security.auth.callback.Callback;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.ws.security.WSPasswordCallback;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.ws.core.handlers.security.OutboundPasswordCallbackHandler;
import com.melsaro.itg.ws.core.handlers.security.OutboundSecurityContext;
import com.melsaro.itg.ws.pm.client.ProjectServiceStub;
import com.melsaro.itg.ws.core.utils.WSRuntimeException;
import com.solbevex.core.util.PasswordManager;
import com.solbevex.core.util.ResourceUtil;

/**
 * The outbound WS-Security context of a target URL (client_axis2.xml with the URL's users) and
 * the password callback that gives the users' stored passwords.
 */
public class OutboundSecurityTest {

    private static final String URL = "http://remote.test/itg/ppmservices/DemandService";

    private static final String OTHER_URL = "http://remote.test/itg/ppmservices/ProjectService";

    /**
     * Tests refer to these entries by index (0, 1, 2, 3, 5 and 6), so reordering the array changes
     * which setting a test writes.
     */
    private static final String[] SETTINGS = { "WS_OUTBOUND." + URL + ".username", "WS_OUTBOUND." + URL + ".password",
            "WS_OUTBOUND." + URL + ".encUsername", "WS_KEYSTORE.encuser.password", "PASSWORD_ENCRYPTION_KEY",
            "WS_OUTBOUND." + URL + ".httpAuthEnabled", "WS_OUTBOUND." + OTHER_URL + ".username" };

    @After
    public void clear() {
        for (String name : SETTINGS) {
            System.clearProperty(name);
        }
        // Reset alongside the properties so no later test on this thread sees a value left here.
        ContextFactory.getThreadContext().put("WS_SPECIAL_COMMAND_URL", null);
    }

    /**
     * Returns the text of the named child of the first action element under OutflowSecurity, or
     * null when no child has that local name; for example "user" gives the configured WS-Security
     * user.
     */
    private static String actionValue(ConfigurationContext ctx, String name) {
        OMElement action = (OMElement) ctx.getAxisConfiguration().getParameter("OutflowSecurity")
                .getParameterElement().getChildElements().next();
        for (Iterator it = action.getChildElements(); it.hasNext();) {
            OMElement child = (OMElement) it.next();
            if (child.getLocalName().equals(name)) {
                return child.getText();
            }
        }
        return null;
    }

    /** @return the password as the settings store it */
    private static String stored(String password) {
        // The tests set PASSWORD_ENCRYPTION_KEY before calling this, so the encrypted text can be
        // decrypted again when the handler reads it back.
        return PasswordManager.MARKER + PasswordManager.encrypt(password) + PasswordManager.MARKER;
    }

    private static String password(String identifier) throws Exception {
        // A username-token callback for the identifier; the handler fills in the password, which
        // is returned.
        WSPasswordCallback callback = new WSPasswordCallback(identifier, WSPasswordCallback.USERNAME_TOKEN);
        new OutboundPasswordCallbackHandler().handle(new Callback[] { callback });
        return callback.getPassword();
    }

    @Test
    public void securityContextOfTheUrlAndItsPasswords() throws Exception {
        System.setProperty("PASSWORD_ENCRYPTION_KEY", "test key");
        System.setProperty(SETTINGS[0], "wsuser");
        System.setProperty(SETTINGS[1], stored("secret"));
        System.setProperty(SETTINGS[2], "encuser");
        System.setProperty(SETTINGS[3], stored("storepass"));

        // The user and encryption user come from the URL's settings, and the handler class is
        // named as the password callback.
        ConfigurationContext ctx = OutboundSecurityContext.getSecurityContext(URL);
        assertEquals("wsuser", actionValue(ctx, "user"));
        assertEquals("encuser", actionValue(ctx, "encryptionUser"));
        assertEquals("com.melsaro.itg.ws.core.handlers.security.OutboundPasswordCallbackHandler",
                actionValue(ctx, "passwordCallbackClass"));

        assertEquals("secret", password("wsuser"));
        // The encryption user's password is read from its WS_KEYSTORE setting, not from the URL's
        // settings.
        assertEquals("storepass", password("encuser"));
        try {
            // An identifier with no stored password makes the handler throw WSRuntimeException
            // with the localized not-found message.
            password("someone");
            fail();
        } catch (WSRuntimeException e) {
            assertEquals(ResourceUtil.getValue("WebService", "ws.config.outboundPasswordNotFound"), e.getMessage());
        }
    }

    /** Another thread's call to another URL leaves the users of this thread's context alone. */
    @Test
    public void anotherThreadsUrlLeavesTheUsersOfThisThreadsContext() throws Exception {
        System.setProperty(SETTINGS[0], "wsuser");
        // The other URL gets a different user, so a context shared between threads would show
        // "projectuser" here; join() makes sure the other thread has finished before the check.
        System.setProperty(SETTINGS[6], "projectuser");
        ConfigurationContext ctx = OutboundSecurityContext.getSecurityContext(URL);
        Thread other = new Thread() {
            public void run() {
                OutboundSecurityContext.getSecurityContext(OTHER_URL);
            }
        };
        other.start();
        other.join();
        assertEquals("wsuser", actionValue(ctx, "user"));
    }

    /** Without HTTP credentials of its own, HTTP authentication takes the WS-Security user's stored password. */
    @Test
    public void httpAuthenticationDecryptsTheWsSecurityPassword() throws Exception {
        System.setProperty("PASSWORD_ENCRYPTION_KEY", "test key");
        System.setProperty(SETTINGS[0], "wsuser");
        System.setProperty(SETTINGS[1], stored("secret"));
        // Only httpAuthEnabled is set, with no HTTP user or password, so the authenticator must
        // fall back to the WS-Security user and decrypt its stored password.
        System.setProperty(SETTINGS[5], "true");
        ProjectServiceStub stub = new ProjectServiceStub(OutboundSecurityContext.getConfigurationContext(null, null), URL);
        OutboundSecurityContext.setHttpAuthScheme(URL, stub);
        HttpTransportProperties.Authenticator auth = (HttpTransportProperties.Authenticator) stub._getServiceClient()
                .getOptions().getProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_");
        assertEquals("wsuser secret", auth.getUsername() + " " + auth.getPassword());
    }

    @Test
    public void findsTheAxis2FileOnTheClasspathUnderAPathWithASpace() throws Exception {
        // The directory name contains a space, which a file URL escapes as %20; the test checks
        // the file is still found through that URL.
        File conf = new File(Files.createTempDirectory("outbound").toFile(), "my repo" + File.separator + "conf");
        conf.mkdirs();
        Files.copy(Paths.get("src/main/webapp/WEB-INF/conf/client_axis2.xml"), new File(conf, "spaced_axis2.xml").toPath());
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        // The lookup by file name goes through the context class loader, so it is swapped to reach
        // the copied file, then restored in finally for later tests.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { conf.toURI().toURL() }, old));
        try {
            ConfigurationContext ctx = OutboundSecurityContext.getConfigurationContext(null, "spaced_axis2.xml");
            assertNotNull(ctx.getAxisConfiguration().getParameter("OutflowSecurity"));
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
    }
}
