/*
 * Checked exception for workbook content that fails validation, carrying a localized message; the
 * constructor taking a Logger also logs the cause there.
 */
package com.melsaro.itg.pm.excel;

import com.solbevex.core.logging.Logger;

public class ExcelImportException extends Exception {

    private static final long serialVersionUID = 8216277866648371956L;


    public ExcelImportException(String message) { super(message); }
    public ExcelImportException(Throwable cause) { super(cause); }
    public ExcelImportException(String message, Throwable cause) { super(message, cause); }

    public ExcelImportException(Logger log, Throwable cause) { super(cause);
    log.error(cause);
    }


}
