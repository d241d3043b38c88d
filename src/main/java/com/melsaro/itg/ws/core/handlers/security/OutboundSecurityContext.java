/*
 * Builds and caches Axis2 client ConfigurationContexts for outbound calls and rewrites the user
 * settings inside their OutflowSecurity parameter. getSecurityContext reads the per-URL settings
 * and obtains a context from getConfigurationContext. That method resolves the axis2 file and
 * repository and caches the context per thread under the resolved file path. getSecurityContext
 * then edits the users through set and stores the URL in the thread context, where
 * OutboundPasswordCallbackHandler reads it. setHttpAuthScheme separately attaches an HTTP
 * authenticator to a stub's options. Because the cache is thread-local, a context and its edited
 * security parameter are shared only by calls made on the same thread.
 */
package com.melsaro.itg.ws.core.handlers.security;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.conf.WebServiceConfiguration;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.ws.core.utils.WSRuntimeException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.transport.http.HttpTransportProperties;

public class OutboundSecurityContext {
    /*
     * cache is per thread, keyed by the full axis2 xml file path: the users
     * getSecurityContext writes into a context stay with the thread that calls
     */
    protected static ThreadLocal cache = new ThreadLocal() {
        // Each thread starts with its own empty HashMap, so cached contexts are never shared
        // across threads and the map needs no locking.
        protected Object initialValue() {
            return new HashMap();
        }
    };


    /**
     * Used when a URL's settings give no axis2ConfigFile.
     */
    private static final  String defaultAxis2ConfigFile = "client_axis2.xml";
    // the web application's WEB-INF (holding conf/client_axis2.xml), relative to the server's working directory
    private static final String defaultRepo = "src/main/webapp/WEB-INF";
    private static final String axis2ConfDir = "conf";

    protected static Logger logger = LogManager.getLogger(OutboundSecurityContext.class);



    /**
     * Reads the per-URL outbound settings, writes user and encryptionUser into the OutflowSecurity
     * parameter of this thread's context, and records the URL on the thread so the password
     * callback can find it later. Callers must use the returned context on this same thread.
     */
    public static ConfigurationContext getSecurityContext(String url) {
        // Any of these four settings may be null; a null file or repo makes
        // getConfigurationContext fall back to its defaults.
        String username  = (String)WebServiceConfiguration.getOutboundConfigParam(url, "username");
        String encUser  = (String)WebServiceConfiguration.getOutboundConfigParam(url, "encUsername");
        String axis2xml = (String)WebServiceConfiguration.getOutboundConfigParam(url, "axis2ConfigFile");
        String axis2repo = (String)WebServiceConfiguration.getOutboundConfigParam(url, "axis2Repo");
        // The context comes from this thread's cache, so the user values written below hold for
        // this thread's calls until it asks for another URL.
        ConfigurationContext ctx                           = getConfigurationContext(axis2repo, axis2xml);
        // Only non-null users are put into the map. A missing setting therefore leaves whatever
        // value the cached context already holds, for example one written for an earlier URL on
        // this thread.
        Map                  values  = new HashMap();
        if(username != null)
            values.put("user", username);
        if(encUser != null)
            values.put("encryptionUser", encUser);

        OutboundSecurityContext.set(ctx, values);
        Context context = ContextFactory.getThreadContext();
        // This key is overwritten on every call, so the password callback sees the most recently
        // requested URL for the thread.
        context.put("WS_SPECIAL_COMMAND_URL", url);        
        return ctx;
    }
    /**
     * Resolves the axis2 file and repository and returns one ConfigurationContext per thread and
     * resolved file path, building it on first use. With no repo given, the default repo's conf
     * directory is tried first, then the classpath; with a repo given, the file is always taken
     * from repo/conf/axis2.
     */
    public static ConfigurationContext getConfigurationContext(String repo, String axis2) {
        ConfigurationContext ctx   = null;
        if (axis2 == null) {
            axis2 = defaultAxis2ConfigFile;
        }
        if (repo == null) {
            // On Unix the default gives src/main/webapp/WEB-INF/conf/client_axis2.xml, resolved
            // against the process working directory.
            String fullAxis2FileName = defaultRepo + File.separator + axis2ConfDir + File.separator + axis2;
            if (!new File(fullAxis2FileName).exists()) {
                // Falls back to a classpath resource. The result is a canonical absolute path, or
                // null when the resource cannot be found or resolved.
                fullAxis2FileName = getPathFromClasspath(axis2);
                if (fullAxis2FileName == null) {
                    throw new RuntimeException("Could not find client axis2 config file " + axis2);
                }
                // reset axis2 to the full filename found
                axis2 = fullAxis2FileName;
                // The repository becomes the directory above conf. For example,
                // /opt/app/WEB-INF/conf/client_axis2.xml gives /opt/app/WEB-INF.
                repo = extractRepoName(fullAxis2FileName);
            } else {
                axis2 = fullAxis2FileName;
                repo = defaultRepo;
            }
        } else {
            // With an explicit repo the file is always repo/conf/file. For example, repo /r and
            // my.xml give /r/conf/my.xml; whether that file exists is checked only further down.
            axis2 = repo + File.separator + axis2ConfDir + File.separator + axis2;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Axis2 repository for client: " + repo);
            logger.debug("Axis2 xml file for client: " + axis2);
        }
        Map contexts = (Map) cache.get();
        if(repo == null && axis2 == null && contexts.get(defaultAxis2ConfigFile) != null) {
            return (ConfigurationContext)contexts.get(defaultAxis2ConfigFile);
        }
        // The key is the resolved path, so two URLs that use the same file share one context on a
        // thread and overwrite each other's user values.
        if (contexts.get(axis2) != null) {
            return (ConfigurationContext)contexts.get(axis2);
        }
        File file = new File(axis2);

        try {
            // The file can be missing only when an explicit repo was given. In that case Axis2
            // builds a context from its defaults, and that context is still cached under the
            // missing path, so later calls reuse it.
            if (file.exists()) {
                ctx = ConfigurationContextFactory.createConfigurationContextFromFileSystem(repo, axis2);
                contexts.put(axis2, ctx);
            } else {
                ctx = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                contexts.put(axis2, ctx);
            }
            return ctx;
        } catch(AxisFault e){
            // A failed build caches nothing, so the next call tries again.
            throw new WSRuntimeException("WebService", "ws.security.outboundConfigError", e);
        }
    }

    /**
     * Copies each map entry into the child element of the OutflowSecurity parameter whose local
     * name equals the key, such as user or encryptionUser.
     */
    public static void set(ConfigurationContext ctx, Map values) {
        // An empty or null map leaves the context unchanged.
        if(values == null || values.size() == 0)
            return;
        AxisConfiguration axisConfig = ctx.getAxisConfiguration();
        Parameter param = axisConfig.getParameter("OutflowSecurity");
        // A context whose configuration has no OutflowSecurity parameter is left unchanged.
        if(param != null) {
            OMElement action = param.getParameterElement();
            Iterator  children = action.getChildElements();
            if(children != null) {
                // Only the first child of the parameter element is searched; the matching happens
                // among that child's own children.
                Object          o = children.next();
                children = ((OMElement)o).getChildElements();
                while(children.hasNext()) {
                    OMElement child = (OMElement)children.next();
                    Set          keys = values.keySet();
                    Iterator     ie   = keys.iterator();
                    while(ie.hasNext()) {
                        String key   = (String)ie.next();
                        // Every child whose local name matches a key receives the value, including
                        // repeated elements with the same name.
                        if(child.getLocalName().equals(key)) {
                            child.setText((String)values.get(key));
                        }
                    }
                }
            }
        }

    }

    /**
     * Uses the same traversal as set but writes only encryptionUser, and it writes the alias even
     * when it is null.
     */
    public static void setEncryptionUser(ConfigurationContext ctx, String alias) {
        AxisConfiguration axisConfig = ctx.getAxisConfiguration();
        Parameter param = axisConfig.getParameter("OutflowSecurity");
        if(param != null) {
            OMElement action = param.getParameterElement();
            Iterator  children = action.getChildElements();
            if(children != null) {
                Object          o = children.next();
                children = ((OMElement)o).getChildElements();
                while(children.hasNext()) {
                    OMElement child = (OMElement)children.next();
                    if(child.getLocalName().equals("encryptionUser")) {
                        child.setText(alias);
                    }
                }
            }
        }

    }

    /**
     * Uses the same traversal as set but writes only user, with no null check on the value.
     */
    public static void setUser(ConfigurationContext ctx, String user) {
        AxisConfiguration axisConfig = ctx.getAxisConfiguration();
        Parameter param = axisConfig.getParameter("OutflowSecurity");
        if(param != null) {
            OMElement action = param.getParameterElement();
            Iterator  children = action.getChildElements();
            if(children != null) {
                Object          o = children.next();
                children = ((OMElement)o).getChildElements();
                while(children.hasNext()) {
                    OMElement child = (OMElement)children.next();
                    if(child.getLocalName().equals("user")) {
                        child.setText(user);
                    }
                }
            }
        }

    }



    /**
     * Chooses HTTP credentials for the stub. Dedicated httpAuth settings take precedence over the
     * WS-Security username and password.
     */
    public static void setHttpAuthScheme(String url, Stub stub) {
        String enabled     =  (String)WebServiceConfiguration.getOutboundConfigParam(url, "httpAuthEnabled");
        String httpUsername     =  (String)WebServiceConfiguration.getOutboundConfigParam(url, "httpAuthUsername");
        String httpPassword     =  (String)WebServiceConfiguration.getOutboundConfigParam(url, "httpAuthPassword");
        String httpDomain       =  (String)WebServiceConfiguration.getOutboundConfigParam(url, "httpAuthDomain");
        String username     =  (String)WebServiceConfiguration.getOutboundConfigParam(url, "username");
        String password     =  (String)WebServiceConfiguration.getOutboundConfigParam(url, "password");
        Options            options = stub._getServiceClient().getOptions();
        HttpTransportProperties.Authenticator auth    = new HttpTransportProperties.Authenticator();
        // With an HTTP username set, an authenticator is always attached; httpAuthEnabled equal to
        // true, in any letter case, only turns on preemptive sending.
        if(httpUsername != null) {
            auth.setUsername(httpUsername);
            auth.setPassword(SecurityUtil.decodeAndDecrypt(httpPassword));
            auth.setDomain(httpDomain);
            if("true".equalsIgnoreCase(enabled))
                auth.setPreemptiveAuthentication(true);
            // The Axis2 HTTP transport reads the authenticator from the options under this
            // property key.
            options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", auth);
        } else if(username != null) {
            if("true".equalsIgnoreCase(enabled)) {
                auth.setUsername(username);
                auth.setPassword(SecurityUtil.decodeAndDecrypt(password));
                auth.setDomain(httpDomain);
                auth.setPreemptiveAuthentication(true);
                options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", auth);
            }
        }
    }    	

    /**
     * Given a resource name, look it up through the class loaders and
     * return the canonical path of the first one found.
     *
     * @param file name
     * @return the file name with full path
     */
    public static String getPathFromClasspath(String file) {
        String result = null;
        // Lookup order: the thread's context class loader, then its parent, then the system class
        // loader.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        URL url = cl.getResource(file);

        if (url == null) {
            // Try the parent and then the system classloader
            cl = cl.getParent();
            url = cl.getResource(file);
            if (url == null) {
                url =  ClassLoader.getSystemClassLoader().getResource(file);
            }
        }

        if (url != null) {
            try {
                // URL.getFile keeps URL escaping, so the path is decoded before it is resolved.
                String fullFileName = URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8");
                result = new File(fullFileName).getCanonicalPath();
            } catch (IOException e) {
                logger.error("Could not find client axis2 file " + file);
                // Returning null makes getConfigurationContext report the file as not found.
                return null;
            }
        }

        return result;
    }

    public static String extractRepoName(String axis2File) {
        if (axis2File == null) return null;
        // Searches for the last separator-conf-separator. For example, /x/WEB-INF/conf/a.xml gives
        // index 10 and the repo /x/WEB-INF.
        int i = axis2File.lastIndexOf(File.separator + axis2ConfDir + File.separator);
        // Requiring an index above zero means a path that begins with /conf/ falls back to the
        // default repo.
        if (i > 0)
            return axis2File.substring(0, i);
        logger.debug("Axis2 file should be under conf directory if no separate repository directory is specified");
        return defaultRepo;
    }
}
