package standin.signin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Base64;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.PMLogonHandler;
import com.solbevex.core.server.RemoteBasePlugin;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.web.util.SessionData;

/**
 * STAND-IN for the server's sign-in service (not rebuilt here): signs each request in as the user
 * that HTTP Basic authentication names, looked up by username in KNTA_USERS. It checks no
 * password. It sets up what the server's code reads of a signed-in user: the thread context
 * (USER, ACCESS_GRANTS, LEGACY_ITG_CONNECTION) and the HTTP session's RemoteBasePlugin; at the
 * end of the request it closes the thread's Hibernate session and clears the context.
 */
public class SignInFilter implements Filter {

    public void init(FilterConfig config) {
    }

    public void destroy() {
    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) resp;
        Context ctx = ContextFactory.getThreadContext();
        try {
            String username = basicAuthUsername(request);
            User user = username == null ? null : new UserDAO(HibernateUtil.getServerSession()).getUserByUsername(username);
            if (user == null) {
                response.setHeader("WWW-Authenticate", "Basic realm=\"itg\"");
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                return;
            }
            ServerConnectionImpl connection = new ServerConnectionImpl(user.getId());
            ctx.put("USER", user);
            ctx.put("LEGACY_ITG_CONNECTION", connection);
            PMLogonHandler.setupAccessGrants(ctx, user.getId());
            HttpSession session = request.getSession();
            session.setAttribute(SessionData.REMOTE_BASE_PLUGIN, new RemoteBasePlugin(connection));
            chain.doFilter(req, resp);
        } catch (SQLException e) {
            throw new ServletException(e);
        } finally {
            HibernateUtil.closeServerSession();
            ctx.clear();
        }
    }

    private static String basicAuthUsername(HttpServletRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? decoded : decoded.substring(0, colon);
    }
}
