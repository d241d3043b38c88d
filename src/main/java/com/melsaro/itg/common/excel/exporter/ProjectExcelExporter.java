/*
 * Builds the project maintenance workbook from the project template with the project view as its
 * data. Unless debug mode is on, it then rewraps the filled workbook in an Apache POI streaming
 * workbook. The returned ExcelWorkbook routes write, dispose and the native accessor to that
 * streaming copy, and dispose is what deletes its temporary files after writing.
 */
package com.melsaro.itg.common.excel.exporter;

import com.melsaro.itg.common.excel.exporter.view.pm.ProjectView;
import com.melsaro.itg.common.excel.service.ExcelExporterType;
import com.melsaro.itg.common.excel.service.model.ExcelWorkbook;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 
 * Excel for project maintenance
 * 
 * 
 */
public class ProjectExcelExporter extends ExcelExporter {

    public ProjectExcelExporter(ProjectView projectView) {
        super(ExcelExporterType.PROJECT);
        // The view is registered for the template under the key projectView; the projectView field
        // below is not set here and stays null until setProjectView is called.
        putExcelDataObject("projectView", projectView);
    }

    @Override
    public ExcelWorkbook generateWorkbook() {
        // In debug mode the base result is returned unchanged, so its native workbook is not the
        // streaming one.
        if (isDebugEnabled()) {
            return super.generateWorkbook();
        }
        ExcelWorkbook ewb = super.generateWorkbook();
        // The cast expects the base exporter to have produced an XSSFWorkbook; any other native
        // type throws ClassCastException.
        XSSFWorkbook wb = (XSSFWorkbook) ewb.getNativeWorkbook();
        return streamDataToWorkbook(wb);
    }

    /**
     * Wraps the workbook in a streaming workbook that keeps only 10 rows in
     * memory and compresses its temporary files.
     */
    private ExcelWorkbook streamDataToWorkbook(XSSFWorkbook wb) {
        final SXSSFWorkbook streamBook = new SXSSFWorkbook(wb, 10);
        streamBook.setCompressTempFiles(true);
        ExcelWorkbook ewb = new ExcelWorkbook() {

            @Override
            public void write(OutputStream os) {
                try {
                    streamBook.write(os);
                } catch (IOException e) {
                    // The checked IOException is rethrown unchecked because this override declares
                    // no throws clause.
                    throw new ExcelWorkExportException(e);
                }
            }

            @Override
            public void dispose() {
                streamBook.dispose();
            }

            @Override
            public Object getNativeWorkbook() {
                return streamBook;
            }
        };
        return ewb;
    }

    private ProjectView projectView;

    public ProjectView getProjectView() {
        return projectView;
    }

    public void setProjectView(ProjectView projectView) {
        this.projectView = projectView;
    }
}
