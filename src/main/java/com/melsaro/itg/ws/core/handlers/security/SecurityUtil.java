package com.melsaro.itg.ws.core.handlers.security;

import com.solbevex.core.util.PasswordManager;

/**
 * Reads the passwords of the web-service settings, which are stored as the server stores its
 * passwords (see {@link PasswordManager}).
 */
public final class SecurityUtil {

    private SecurityUtil() {
    }

    /**
     * @return the plain password of a stored value; a value without encryption markers is returned
     *         as it is.
     */
    public static String decodeAndDecrypt(String value) {
        // The result is PasswordManager's unchanged; this method adds no handling of its own.
        return PasswordManager.decryptPasswords(value);
    }
}
