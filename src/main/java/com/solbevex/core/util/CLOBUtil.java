package com.solbevex.core.util;

import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * Reads the text of a CLOB.
 */
public final class CLOBUtil {

    private CLOBUtil() {
    }

    /**
     * @return the CLOB's text, or null for a null CLOB.
     */
    public static String getStringFromClob(Clob clob) throws SQLException {
        if (clob == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Reader r = clob.getCharacterStream();
        try {
            char[] buf = new char[4096];
            int n;
            // read returns -1 at the end of the text, which stops the loop.
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            r.close();
        } catch (IOException e) {
            // Wrapped so that callers handle only SQLException.
            throw new SQLException(e);
        }
        return sb.toString();
    }
}
