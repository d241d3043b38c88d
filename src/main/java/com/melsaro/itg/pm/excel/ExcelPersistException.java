/*
 * Unchecked error the Excel import raises toward callers, as parseExcelFile throws it undeclared;
 * error code, summary and detail are set through inherited setters.
 */
package com.melsaro.itg.pm.excel;

import com.solbevex.core.logging.Logger;
import com.melsaro.itg.pm.mpp.MSPPersistException;

public class ExcelPersistException extends MSPPersistException {

	public ExcelPersistException(String message) { super(message); }


    public ExcelPersistException(Throwable cause) { super(cause); }
    public ExcelPersistException(String message, Throwable cause) { super(message, cause); }

    public ExcelPersistException(Logger log, Throwable cause) { super(cause);
     log.error(cause);
    }


}
