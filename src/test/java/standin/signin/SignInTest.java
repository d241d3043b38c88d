package standin.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melsaro.itg.test.WebServer;

/**
 * The start: a request signed in as a seeded user reaches the Struts and REST servlets; an
 * unknown or missing user is refused.
 */
public class SignInTest {

    @Test
    public void signedInRequestReachesStrutsAndRest() throws Exception {
        WebServer.Response rest = WebServer.get("/rest/application.wadl", "pm");
        assertEquals(200, rest.status);
        assertTrue(rest.body.contains("application"));

        WebServer.Response struts = WebServer.get("/NoSuchScreen.do", "pm");
        assertEquals(500, struts.status);
        assertTrue(struts.body.contains("No action config found"));
    }

    @Test
    public void unknownOrMissingUserIsRefused() throws Exception {
        assertEquals(401, WebServer.get("/rest/application.wadl", null).status);
        assertEquals(401, WebServer.get("/rest/application.wadl", "nobody").status);
    }
}
