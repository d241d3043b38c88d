package com.melsaro.itg.ws.core.utils;

import com.solbevex.core.util.ResourceUtil;

/**
 * A failure of the web-service layer, named by a message key of a module's message bundle; the
 * message is the bundle's text for the key.
 */
public class WSRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WSRuntimeException(String module, String key) {
        // The message is looked up once, here, in the module's bundle. The key itself is not kept.
        super(ResourceUtil.getValue(module, key));
    }

    public WSRuntimeException(String module, String key, Throwable cause) {
        super(ResourceUtil.getValue(module, key), cause);
    }
}
