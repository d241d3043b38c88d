/*
 * Runs one REST call against an ALM/QC server in a fixed order: log in, send the request, turn the
 * response into a result, then disconnect and log out whatever the outcome. For major version 12
 * the login, session and request go through a QCIntegrationRESTConnection object. For other
 * versions authenticate supplies an SSO cookie that is sent as a Cookie header. Subclasses supply
 * the request URL here and the HTTP method and response parsing declared abstract in the parent.
 * The parsed value is stored by handleResponse and read back through getResult.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl.adapter;

import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.service.QCRestWSException;
import com.melsaro.itg.integration.service.impl.adapter.QCIntegrationRESTConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.bind.JAXBException;

public abstract class ALMIntegrationRESTTemplate extends AbstractALMIntegrationRESTTemplate {
    
    /**
     * Final, so subclasses cannot change the login, request and cleanup order. QCRestWSException
     * and PluginQualityException are logged and rethrown unchanged; any other exception is wrapped
     * in a QCRestWSException carrying a localized general message.
     */
    public final void run(ALMMappingVO qc, Long entityId) throws QCRestWSException,
            PluginQualityException {
        HttpURLConnection conn = null;
        String ssoCookieValue = null;
        String qcSessionCookieValue = null;
        QCIntegrationRESTConnection almConnection = null;
        try {
            // The version-12 path must call authenticate and createSession before sendRequest.
            // ssoCookieValue stays null, so cleanup skips the cookie logout and ends the session
            // through almConnection instead.
            if(qc.getALMMajorVersion() == 12){                
                almConnection = new QCIntegrationRESTConnection(new URL(qc.getQualityServerURL()));
                almConnection.authenticate(qc.getUsername(), qc.getPassword());
                almConnection.createSession();
                conn = sendRequest(qc, entityId, null,almConnection);
            }else{
                // May return a cookie already cached on the mapping, without a network call.
                ssoCookieValue = authenticate(qc);
                conn = sendRequest(qc, entityId, ssoCookieValue,null);
            }
            handleResponse(conn);
        } catch (QCRestWSException e) {
            log.error("REST Web Service error(QCRestWSException):");
            log.error(e);
            throw e;
        } catch (PluginQualityException e) {
            log.error(e);
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            log.error("REST Web Service error(Other Exception):");
            log.error(e);
            throw new QCRestWSException(ResourceUtil.getMessage(
                    "IntegrationQualityALMPlugin", "QC_ERROR_REST_GENERAL").getMessage(new String[]{e.getMessage()}), e);
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                // Only the cookie path logs out over HTTP. The QCSession cookie is read from the
                // main request's Set-Cookie headers and sent together with the SSO cookie.
                if (ssoCookieValue != null) {                    
                    qcSessionCookieValue = getCookieValue(conn, "QCSession");
                    log.debug("Cookie for QCSession received: " + (qcSessionCookieValue != null));
                    logoutSession(qc.getQualityServerURL(), ssoCookieValue, qcSessionCookieValue);
                }
                if (null != almConnection) {
                    almConnection.logoutSession();
                }
            } catch (IOException e) {
                log.error("Error occurs while Closing the REST Client session!");
            }
        }
    }
    
    /**
     * Steps run in a set order: timeouts, then headers and method, then body, then connect.
     * HttpURLConnection rejects header and method changes once connected, and buildBody relies on
     * the output flag that buildHeader sets.
     */
    protected HttpURLConnection sendRequest(ALMMappingVO qc, Long entityId, String ssoCookieValue,QCIntegrationRESTConnection almConnection)
            throws IOException, JAXBException, QCRestWSException {
        URL url = new URL(buildRequestURL(qc, entityId));
        HttpURLConnection conn = null;
        if(qc.getALMMajorVersion() == 12){
            // On this path almConnection must be non-null; the connection is opened through the
            // authenticated session object.
            conn = almConnection.sendRequest(url);
        }else{
            conn = (HttpURLConnection) url.openConnection();
        }
        setTimeout(conn);
        buildHeader(conn, ssoCookieValue);
        buildBody(conn, qc, entityId);
        conn.connect();
        return conn;
    }

    /**
     * Writes nothing for every method, since both branches just return. Subclasses that send a
     * POST or PUT body override this method.
     */
    protected void buildBody(HttpURLConnection conn, ALMMappingVO qc, Long entityId) throws JAXBException, IOException {
        if (getRequestMethod().equals(AbstractALMIntegrationRESTTemplate.DELETE_METHOD)
                || getRequestMethod().equals(AbstractALMIntegrationRESTTemplate.GET_METHOD)) {
            return;
        }
        return;
    }
    
    /**
     * Must return the complete request URL; the buildQCREST*Url helpers in the parent can produce
     * its base.
     */
    protected abstract String buildRequestURL(ALMMappingVO qc, Long entityId);
    
}
