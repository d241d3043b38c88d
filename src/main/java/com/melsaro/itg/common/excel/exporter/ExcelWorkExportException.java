package com.melsaro.itg.common.excel.exporter;

/**
 * A workbook could not be generated or written.
 */
public class ExcelWorkExportException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it passes through callers that declare no IOException.
     */
    public ExcelWorkExportException(Throwable cause) {
        super(cause);
    }
}
