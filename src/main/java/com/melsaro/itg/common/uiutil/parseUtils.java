package com.melsaro.itg.common.uiutil;

import com.solbevex.core.util.CodeString;

/**
 * Parsing helpers for values posted by the screens.
 */
public final class parseUtils {

    private parseUtils() {
    }

    /**
     * @return the code and meaning of a posted "hidden value" field, or null when nothing was
     *         picked
     */
    public static CodeString getCodeString(String hiddenValue) {
        // A blank or whitespace-only post counts as nothing picked and is never decoded.
        if (hiddenValue == null || hiddenValue.trim().length() == 0) {
            return null;
        }
        return CodeString.decode(hiddenValue);
    }
}
