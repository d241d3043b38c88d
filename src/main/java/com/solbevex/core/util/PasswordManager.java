package com.solbevex.core.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.solbevex.core.server.Server;

/**
 * Encrypts the passwords the server stores (reversibly: the server signs in to other systems with
 * them). A stored password is the cipher text between two {@link #MARKER} markers, so a stored
 * value tells whether it is encrypted. The key comes from the PASSWORD_ENCRYPTION_KEY setting.
 */
public final class PasswordManager {

    public static final String MARKER = "#!#";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordManager() {
    }

    /**
     * @return the cipher text of a password (Base64 of a random IV and the AES cipher), without
     *         markers.
     */
    public static String encrypt(String password) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call means one password encrypts differently each time. Compare
            // passwords by decrypting, not by cipher text.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // The layout is the 16-byte IV, then the cipher text. A 5-byte password pads to one
            // 16-byte block, giving 32 bytes and 44 Base64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot encrypt a password", e);
        }
    }

    /**
     * Decrypts every password between a pair of markers in the text; text outside markers stays as
     * it is.
     */
    public static String decryptPasswords(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (true) {
            // Markers pair up from left to right. A last unpaired marker and the text after it
            // stay as they are.
            int start = text.indexOf(MARKER, pos);
            int end = start < 0 ? -1 : text.indexOf(MARKER, start + MARKER.length());
            if (start < 0 || end < 0) {
                sb.append(text.substring(pos));
                return sb.toString();
            }
            sb.append(text, pos, start);
            sb.append(decrypt(text.substring(start + MARKER.length(), end)));
            pos = end + MARKER.length();
        }
    }

    /**
     * @return whether the value is a stored (marked) encrypted password.
     */
    public static boolean isEncryptedPasswordString(String value) {
        // The value must be at least two markers long, so a lone "#!#" is not both ends. "#!##!#"
        // passes, with empty cipher text.
        return value != null && value.length() >= 2 * MARKER.length() && value.startsWith(MARKER)
                && value.endsWith(MARKER);
    }

    private static String decrypt(String cipherText) {
        try {
            byte[] in = Base64.getDecoder().decode(cipherText);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input shorter than 16 bytes makes IvParameterSpec throw IllegalArgumentException,
            // which is caught below along with bad Base64.
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot decrypt a password", e);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("cannot decrypt a password", e);
        }
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        String secret = Server.getStringServerProperty("PASSWORD_ENCRYPTION_KEY");
        if (secret == null || secret.length() == 0) {
            throw new IllegalStateException("the PASSWORD_ENCRYPTION_KEY setting is not set");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        // The AES-128 key is the first 16 bytes of the SHA-256 of the setting. Changing the
        // setting leaves passwords stored under the old key undecryptable.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
