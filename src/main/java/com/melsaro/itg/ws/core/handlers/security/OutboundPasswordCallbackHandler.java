/*
 * Supplies passwords to WSS4J password callbacks for outbound web service calls. The URL that
 * OutboundSecurityContext.getSecurityContext stores in the thread context selects the per-URL
 * settings. The callback identifier then picks either the configured password or the keystore
 * password of the encryption user.
 */
package com.melsaro.itg.ws.core.handlers.security;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.conf.WebServiceConfiguration;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.ws.core.utils.WSRuntimeException;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.ws.security.WSPasswordCallback;

/**
 * The CallbackHandler implementation that retrieves the password from
 * the outbound web service configuration based on the callback identifier.
 * 
 */
public class OutboundPasswordCallbackHandler implements CallbackHandler {

    /**
     * Every callback must be a WSPasswordCallback. Any other type stops the loop with
     * UnsupportedCallbackException, after earlier callbacks in the array have already received
     * passwords.
     */
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof WSPasswordCallback) {
                WSPasswordCallback pwCb = (WSPasswordCallback) callbacks[i];
                Context context = ContextFactory.getThreadContext();
                // The URL is read from the thread context, so this must run on the same thread
                // that called getSecurityContext; otherwise the key is absent and the call fails.
                String url = (String) context.get("WS_SPECIAL_COMMAND_URL");

                if (url == null) {
                    throw new WSRuntimeException("WebService", "ws.config.outboundURLEmpty");
                }
                // look up the configured user and encryption user for this URL
                String username = (String) WebServiceConfiguration.getOutboundConfigParam(url, "username");
                String encUser = (String) WebServiceConfiguration.getOutboundConfigParam(url, "encUsername");    
    
                // The username is checked before the encryption user, so when both settings hold
                // the same name, the configured password is used.
                if (pwCb.getIdentifer().equals(username)) {
                    String password = (String) WebServiceConfiguration.getOutboundConfigParam(url, "password");
                    pwCb.setPassword(SecurityUtil.decodeAndDecrypt(password));
                } else if (pwCb.getIdentifer().equals(encUser)) {
                    // if it's the same as the encryption username use the
                    // keystore password
                    String encPassword = WebServiceConfiguration.getKeystorePassword(encUser);
                    pwCb.setPassword(SecurityUtil.decodeAndDecrypt(encPassword));
                } else {
                    // The identifier matched neither configured name for this URL, so no password
                    // can be chosen.
                    throw new WSRuntimeException("WebService", "ws.config.outboundPasswordNotFound");
                }
            } else {
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }
}
