/*
 * Shared machinery for ALM/QC REST calls. It holds static helpers for encoding and time
 * formatting, cookie-based login and logout against the authentication-point endpoints, and
 * request header setup. Response handling unmarshals XML with JAXB through XmlDefender: success
 * yields a parsed result, and failure always throws QCRestWSException. URL builders compose
 * rest/domains/... paths from the mapping's server URL, domain and project, and small helpers
 * build fields and query fragments. Subclasses give the HTTP method and parseResponse; the last
 * successful result is kept in an instance field, so each instance carries per-call state.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl.adapter;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.util.URLEncoder;
import com.solbevex.core.util.XmlDefender;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.qc.jaxb.QCRestException;
import com.melsaro.itg.integration.service.QCRestWSException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.lang.StringUtils;
import org.apache.xerces.dom.ElementNSImpl;
import org.apache.xerces.dom.NodeImpl;

import java.util.Base64;

public abstract class AbstractALMIntegrationRESTTemplate {

    protected static final Logger log = LogManager.getLogger(AbstractALMIntegrationRESTTemplate.class.getName());

    /**
     * SimpleDateFormat is not thread-safe, so formTime formats with this shared instance under its lock.
     */
    private static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Set only after a successful response. A failed response throws before setResult is reached,
     * so the earlier value stays.
     */
    private Object result = null;

    protected static final String GET_METHOD = "GET";

    protected static final String POST_METHOD = "POST";

    protected static final String PUT_METHOD = "PUT";

    protected static final String DELETE_METHOD = "DELETE";

    /**
     * 60 seconds for both connect and read; setTimeout applies them to every connection here,
     * including login and logout.
     */
    protected static final int QC_CONNECTION_TIMEOUT = 60 * 1000;

    protected static final int QC_READ_TIMEOUT = 60 * 1000;

    /**
     * Used for domain and project path segments; if UTF-8 is reported unsupported, the raw value
     * is returned.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A null date yields the literal text "null" rather than an exception.
     */
    public static String formTime(Date date) {
        if (date == null) {
            return "null";
        }
        synchronized (TIME_FORMATTER) {
            return TIME_FORMATTER.format(date);
        }
    }

    /**
     * Reuses a LWSSO cookie already stored on the mapping; otherwise it logs in with Basic auth.
     * For example, user "a" and password "b" give "a:b", which is sent as "Basic YTpi". The server
     * URL must end with "/" because the endpoint path is appended directly.
     */
    protected String authenticate(ALMMappingVO mappingVO) throws PluginQualityException {
        log.debug("Begin authenticate QC");
        if(!StringUtils.isEmpty(mappingVO.getLwssoCookieKey())){
            log.debug("authenticate QC by lwsso");
            return mappingVO.getLwssoCookieKey();
        }
        String qcPassword = mappingVO.getPassword();
        String userPassword = mappingVO.getUsername() + ":" + qcPassword;
        String encoding = Base64.getEncoder().encodeToString(userPassword.getBytes());
        String ssoCookieValue = null;        
        try {
            URL url = new URL(mappingVO.getQualityServerURL() + "authentication-point/authenticate");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            setTimeout(conn);
            conn.setRequestProperty("Authorization", "Basic " + encoding);
            conn.connect();

            int responseCode = conn.getResponseCode();
            // Only 200 counts as success. A 401 maps to the auth-failure key; 404 and every other
            // code map to the network-failure key.
            if (responseCode != 200) {
                if (responseCode == 401) {
                    // throw bad username or password exception
                    throw new PluginQualityException("exception.auth.fail",
                            new String[0]);
                } else if (responseCode == 404) {
                    // throw bad url exception
                    throw new PluginQualityException("exception.network.fail",
                            new String[0]);
                } else {
                    log.error("*** response code is " + responseCode);
                    throw new PluginQualityException("exception.network.fail",
                            new String[0]);
                }
            }

            // The cookie is stored back on the mapping, so later calls with the same mapping skip
            // the login request.
            ssoCookieValue = getCookieValue(conn, "LWSSO_COOKIE_KEY");
            log.debug("Cookie for LWSSO_COOKIE_KEY received: " + (ssoCookieValue != null));            
            mappingVO.setLwssoCookieKey(ssoCookieValue);
            conn.disconnect();
        } catch (IOException e) {
            // I/O failures are mapped to message keys by subtype. The PluginQualityExceptions
            // thrown above are not IOExceptions, so they pass through unchanged.
            if (e instanceof UnknownHostException) {
                // throw invalid url exception
                throw new PluginQualityException("exception.unknown.host", new String[0]);
            } else if (e instanceof SocketTimeoutException) {
                throw new PluginQualityException("exception.connection.timeout", new String[0]);
            } else {
                log.error("*** authentication request failed: " + e.getMessage());
                throw new PluginQualityException("exception.network.fail", new String[0]);
            }
        }
        return ssoCookieValue;
    }

    protected void setTimeout(HttpURLConnection conn) {
        conn.setConnectTimeout(QC_CONNECTION_TIMEOUT);
        conn.setReadTimeout(QC_READ_TIMEOUT);
    }
    
    /**
     * A null cookie leaves out the Cookie header, as on the version-12 path. Output is enabled
     * only for POST and PUT, which is what allows buildBody to write a body.
     */
    protected void buildHeader(HttpURLConnection conn,String ssoCookieValue) throws IOException {
        if(null != ssoCookieValue){
            conn.setRequestProperty("Cookie", "LWSSO_COOKIE_KEY=" + ssoCookieValue);
        }
        conn.setRequestProperty("Content-Type", "application/xml;charset=UTF-8");
        conn.setRequestProperty("Accept", "application/xml");
        conn.setRequestMethod(getRequestMethod());        
        if (getRequestMethod().equals(POST_METHOD) || getRequestMethod().equals(PUT_METHOD)) {
            conn.setDoOutput(true);
        }
    }

    /**
     * The JAXB context is built on every call from the qc.jaxb package. setResult is reached only
     * on success, because handleFailedResponse always throws.
     */
    protected void handleResponse(HttpURLConnection conn) throws IOException, JAXBException, QCRestWSException {
        int responseCode = conn.getResponseCode();
        JAXBContext jaxb = JAXBContext.newInstance("com.melsaro.itg.integration.qc.jaxb");
        Unmarshaller unmarshall = jaxb.createUnmarshaller();
        Object result = null;
        if (isSuccessful(responseCode)) {
            result = handleSuccessfulResponse(unmarshall, conn);
        } else {
            handleFailedResponse(responseCode, unmarshall, conn);
        }
        setResult(result);
    }
    
    protected Object handleSuccessfulResponse(Unmarshaller unmarshall,HttpURLConnection conn) throws JAXBException, IOException {
        Object unmarshallObj  = XmlDefender.getInstance().xxeFreeUnmarshal(unmarshall, conn.getInputStream());
        return parseResponse(unmarshallObj);
    }
    
    /**
     * Always throws. It first tries to read the server's error XML as a QCRestException. If that
     * XML cannot be unmarshalled, a 500 gives the internal-error message and any other code gives
     * the bad-request message, both naming the request path. Otherwise the Title and Id texts
     * become the message and id; for example, a 404 titled "Entity not found" becomes
     * QCRestWSException("404", id, "Entity not found").
     */
    protected void handleFailedResponse(int responseCode, Unmarshaller unmarshall,HttpURLConnection conn) throws JAXBException, QCRestWSException{
        QCRestException exception = null;
        try {
            exception = (QCRestException) unmarshalErrorStream(unmarshall, conn);
        } catch (UnmarshalException e) {
            if (responseCode == 500) {
                throw new QCRestWSException(ResourceUtil.getMessage(
                        "IntegrationQualityALMPlugin", "QC_ERROR_INTERNAL_ERROR").getMessage(
                        conn.getURL().getPath()));
            } else {
                throw new QCRestWSException(ResourceUtil.getMessage(
                        "IntegrationQualityALMPlugin", "QC_ERROR_BAD_REQUEST").getMessage(
                        conn.getURL().getPath()));
            }
        }
        Object errorTitle = exception.getTitle();
        String errorMsg = "";
        if (errorTitle != null) {
            // Title and Id arrive as DOM elements, and their text is the value of the first child
            // node; a missing element or an empty element leaves "".
            NodeImpl errorNode = (NodeImpl) ((ElementNSImpl) errorTitle).getFirstChild();
            if (errorNode != null) {
                errorMsg = errorNode.getNodeValue();
            }
        }
        String errorId = "";
        Object errorIdObj = exception.getId();
        if (errorIdObj != null) {
            NodeImpl errorNode = (NodeImpl) ((ElementNSImpl) errorIdObj).getFirstChild();
            if (errorNode != null) {
                errorId = errorNode.getNodeValue();
            }
        }
        throw new QCRestWSException("" + responseCode, errorId, errorMsg);
    }

    /**
     * JAXB and runtime exceptions pass through unchanged. Any other exception is wrapped as
     * UnmarshalException, so the caller's catch turns it into the generic error messages.
     */
    private Object unmarshalErrorStream(Unmarshaller unmarshall, HttpURLConnection conn) throws JAXBException {
        try {
            return XmlDefender.getInstance().xxeFreeUnmarshal(unmarshall, conn.getErrorStream());
        } catch (JAXBException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnmarshalException(e);
        }
    }

    protected void closeQCSession(HttpURLConnection conn, ALMMappingVO qc, String ssoCookieValue,
            String qcSessionCookieValue) throws IOException {
        conn.disconnect();
        logoutSession(qc.getQualityServerURL(), ssoCookieValue, qcSessionCookieValue);
    }

    /**
     * POST accepts 201 or 200; every other method accepts only 200, so for example a PUT answered
     * with 201 is handled as a failure.
     */
    protected boolean isSuccessful(int responseCode) {
        if (getRequestMethod().equalsIgnoreCase(POST_METHOD)) {
            return responseCode == 201 || responseCode == 200;
        } else {
            return responseCode == 200;
        }
    }

    /**
     * Sends both cookies to authentication-point/logout with the default method. The response code
     * is only logged and never checked.
     */
    protected void logoutSession(String QCServerURL, String ssoCookieValue,String qcSessionCookieValue)
            throws IOException {
        URL url = new URL(QCServerURL + "authentication-point/logout");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        setTimeout(conn);
        // both session cookies go in a single Cookie header
        conn.setRequestProperty("Cookie", "LWSSO_COOKIE_KEY=" + ssoCookieValue + "; QCSession=" + qcSessionCookieValue);
        conn.connect();

        log.debug("Logout return code is:" + conn.getResponseCode());
        conn.disconnect();
    }

    protected abstract String getRequestMethod();

    protected abstract Object parseResponse(Object response);

    /**
     * Each builder appends its path directly to the server URL, which must therefore end with "/".
     * For example, server "S/", domain "DEFAULT" and project "Demo" give
     * "S/rest/domains/DEFAULT/projects/Demo/requirements" from buildQCRESTRequirementUrl.
     */
    protected String buildQCRESTDomainsUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        return buffer.toString();
    }

    protected String buildQCRESTProjectsUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        return buffer.toString();
    }

    protected String buildQCRESTProjectUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        buffer.append(encode(entity.getProjectId()));
        buffer.append("/");
        return buffer.toString();
    }

    protected String buildQCRESTRequirementUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        buffer.append(encode(entity.getProjectId()));
        buffer.append("/requirements");
        return buffer.toString();
    }
    
    /**
     * Defect field definitions; the next builder targets defect lists, and the two after it do the
     * same for requirements.
     */
    protected String buildQCRESTFieldsUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        buffer.append(encode(entity.getProjectId()));
        buffer.append("/customization/entities/defect/fields");
        return buffer.toString();
    }
    
    protected String buildQCRESTFieldValuesUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        buffer.append(encode(entity.getProjectId()));
        buffer.append("/customization/entities/defect/lists");
        return buffer.toString();
    }
    
    protected String buildQCRESTRequirementFieldsUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        buffer.append(encode(entity.getProjectId()));
        buffer.append("/customization/entities/requirement/fields");
        return buffer.toString();
    }
    
    protected String buildQCRESTRequirementFieldValuesUrl(ALMMappingVO entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getQualityServerURL());
        buffer.append("rest/domains/");
        buffer.append(encode(entity.getDomainId()));
        buffer.append("/projects/");
        buffer.append(encode(entity.getProjectId()));
        buffer.append("/customization/entities/requirement/lists");
        return buffer.toString();
    }

    /**
     * Scans every Set-Cookie header and splits each line on ";". It returns the trimmed value of
     * the first part whose name exactly matches cookieName, so "LWSSO_COOKIE_KEY=abc; Path=/"
     * yields "abc". A null connection or no match returns null.
     */
    protected String getCookieValue(URLConnection conn, String cookieName) {
        if (conn == null) {
            return null;
        }
        Map<String, List<String>> headers = conn.getHeaderFields();
        List<String> values = headers.get("Set-Cookie");
        if (values != null) {
            for (String line : values) {
                if (line != null) {
                    String[] cookies = line.split(";");
                    if (cookies != null && cookies.length > 0) {
                        for (String rawCookie : cookies) {
                            String cookie = rawCookie.trim();
                            int pos = cookie.indexOf("=");
                            if (pos > 0 && cookieName.equals(cookie.substring(0, pos).trim())) {
                                return cookie.substring(pos + 1).trim();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    public Object getResult() {
        return result;
    }
    
    protected void setResult(Object result) {
        this.result = result;
    }
    
    /**
     * ["id","name"] becomes "fields=id,name&"; the trailing "&" lets a query fragment follow
     * directly. A null or empty list gives "".
     */
    protected String buildFields(List<String> fieldList){
        if(fieldList == null || fieldList.size() == 0){
            return "";
        }
        StringBuffer buffer = new StringBuffer("fields=");
        for(int i = 0 ;i < fieldList.size();i ++){
            buffer.append(fieldList.get(i));            
            if(i+1 < fieldList.size()){
                buffer.append(",");
            }
        }
        buffer.append("&");
        return buffer.toString();
    }
    
    /**
     * {status=Open, owner=x} becomes "query={status[Open];owner[x]}" once the last ";" is removed.
     * Values are inserted as given, and the order follows the map's iteration. A null or empty map
     * gives "".
     */
    protected String buildQuery(Map<String,String> conditions){
        if(null == conditions || conditions.isEmpty()){
            return "";
        }
        StringBuffer buffer = new StringBuffer("query={");
        Set<String> keys = conditions.keySet();
        for(String key: keys){
            buffer.append(key).append("[").append(conditions.get(key)).append("];");
        }
        buffer.deleteCharAt(buffer.length()-1);
        buffer.append("}");
        return buffer.toString();
    }
}
