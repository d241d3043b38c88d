package com.melsaro.itg.common.excel.service.model;

import java.io.OutputStream;

/**
 * A generated workbook, ready to be written to the client.
 */
public abstract class ExcelWorkbook {

    /** Writes the workbook as an .xlsx file. */
    public abstract void write(OutputStream os);

    /** Releases what the workbook holds (temporary files of streamed workbooks). */
    public abstract void dispose();

    /** @return the POI workbook */
    public abstract Object getNativeWorkbook();
}
