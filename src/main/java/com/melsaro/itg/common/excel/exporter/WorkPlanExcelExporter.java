package com.melsaro.itg.common.excel.exporter;

import com.melsaro.itg.common.excel.service.ExcelExporterType;
import com.melsaro.itg.common.excel.service.model.ExcelCell;
import com.melsaro.itg.common.excel.service.model.ExcelWorkbook;
import com.solbevex.core.util.ResourceUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Exports a work plan as shown in a view: the template's title and column headers, then one row
 * per task, streamed, with the cells' values and styles.
 */
public class WorkPlanExcelExporter extends ExcelExporter {

    /** Rows kept in memory while streaming. */
    private static final int ROW_ACCESS_WINDOW = 100;

    private final List<String> headerKeys;
    private List<Map<String, ExcelCell>> rows;

    /**
     * @param translatedHeaders the column headers shown
     * @param headerKeys the column keys, in the same order, under which each row holds its cells
     */
    public WorkPlanExcelExporter(List<String> translatedHeaders, List<String> headerKeys) {
        super(ExcelExporterType.WORKPLAN);
        this.headerKeys = headerKeys;
        putExcelDataObject("title", ResourceUtil.getValue("WorkPlanResources", "workPlan"));
        putExcelDataObject("headers", translatedHeaders);
    }

    /**
     * @param rows one map per task, from column key to cell
     */
    public void setTasksStreamingRows(List<Map<String, ExcelCell>> rows) {
        this.rows = rows;
    }

    @Override
    public ExcelWorkbook generateWorkbook() {
        // The template is filled in memory first; it provides the title and header rows.
        XSSFWorkbook wb = (XSSFWorkbook) super.generateWorkbook().getNativeWorkbook();
        // Task rows start right below the last template row.
        int next = wb.getSheetAt(0).getLastRowNum() + 1;
        // Streaming keeps only the last 100 rows in memory and flushes older ones to a temporary
        // file, so written rows cannot be revisited.
        final SXSSFWorkbook streamBook = new SXSSFWorkbook(wb, ROW_ACCESS_WINDOW);
        // Compressing the temporary files uses less disk at the cost of CPU.
        streamBook.setCompressTempFiles(true);
        Sheet sheet = streamBook.getSheetAt(0);
        // One manager for all rows, with styles made on the streaming workbook, so each
        // combination is created once.
        ExcelStylesManager styles = new ExcelStylesManager(streamBook);
        if (rows != null) {
            for (Map<String, ExcelCell> values : rows) {
                Row row = sheet.createRow(next++);
                // The column index is the key's position in headerKeys, matching the header order.
                for (int i = 0; i < headerKeys.size(); i++) {
                    ExcelCell ec = values.get(headerKeys.get(i));
                    // A row with no cell for a key leaves that column without a cell.
                    if (ec == null) {
                        continue;
                    }
                    Cell cell = row.createCell(i);
                    cell.setCellStyle(styles.getCellStyle(ec.getStyles()));
                    // Dates are checked first because a date cell's type is numeric too.
                    if (ec.getDateCellValue() != null) {
                        cell.setCellValue(ec.getDateCellValue());
                    } else if (ec.getCellType() == ExcelCell.CELL_TYPE_NUMERIC) {
                        cell.setCellValue(ec.getNumericCellValue());
                    } else if (ec.getCellType() == ExcelCell.CELL_TYPE_STRING) {
                        // Blank cells get their style only.
                        cell.setCellValue(ec.getStringCellValue());
                    }
                }
            }
        }
        return new ExcelWorkbook() {
            public void write(OutputStream os) {
                try {
                    streamBook.write(os);
                } catch (IOException e) {
                    throw new ExcelWorkExportException(e);
                }
            }

            public void dispose() {
                // Deletes the temporary files. Call it only after write.
                streamBook.dispose();
            }

            public Object getNativeWorkbook() {
                return streamBook;
            }
        };
    }
}
