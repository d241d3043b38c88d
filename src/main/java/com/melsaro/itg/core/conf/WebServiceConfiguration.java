package com.melsaro.itg.core.conf;

import com.solbevex.core.server.Server;

/**
 * The web-service settings, read from the server settings. The settings of an outbound service are
 * kept per target URL, as {@code WS_OUTBOUND.<url>.<name>} (for example {@code username},
 * {@code password}, {@code encUsername}, {@code axis2ConfigFile}, {@code httpAuthUsername}); the
 * password of a keystore entry as {@code WS_KEYSTORE.<alias>.password}.
 */
public final class WebServiceConfiguration {

    /**
     * Holds only static lookups, so it is never instantiated.
     */
    private WebServiceConfiguration() {
    }

    /**
     * @return the value of the named setting of the outbound service at url, or null when it is
     *         not set.
     */
    public static Object getOutboundConfigParam(String url, String name) {
        // The url is joined into the key as it stands, so it must equal the stored url exactly,
        // dots and all, for the setting to be found.
        return Server.getStringServerProperty("WS_OUTBOUND." + url + "." + name);
    }

    /**
     * @return the stored password of the keystore entry alias, or null when it is not set.
     */
    public static String getKeystorePassword(String alias) {
        return Server.getStringServerProperty("WS_KEYSTORE." + alias + ".password");
    }
}
