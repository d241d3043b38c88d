/*
 * Serves the exporter that an action stored in the request. The static helper puts it there, the
 * action forwards here, and doGet generates the workbook and streams it as an .xlsx attachment.
 * POST uses the same path. Disposal happens in a finally block, so the workbook's resources are
 * released even when writing fails. With no exporter in the request, the response is a 404.
 */
package com.melsaro.itg.common.excel.servlet;

import com.melsaro.itg.common.excel.exporter.ExcelExporter;
import com.melsaro.itg.common.excel.service.model.ExcelWorkbook;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes the workbook of the exporter an action put into the request, as an .xlsx download.
 * Actions forward here after {@link #addExcelExporterToRequest}.
 */
public class ExcelExportServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** Request attribute holding the exporter. */
    public static final String EXCEL_EXPORTER_ATTRIBUTE = "EXCEL_EXPORTER";

    public static void addExcelExporterToRequest(ExcelExporter exporter, HttpServletRequest request) {
        request.setAttribute(EXCEL_EXPORTER_ATTRIBUTE, exporter);
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ExcelExporter exporter = (ExcelExporter) request.getAttribute(EXCEL_EXPORTER_ATTRIBUTE);
        if (exporter == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "Nothing to export");
            return;
        }
        // Generated before the try, so if generation throws there is no workbook to dispose.
        ExcelWorkbook workbook = exporter.generateWorkbook();
        try {
            String name = exporter.getExportedFileName();
            // A missing or blank name falls back to "export", giving "export.xlsx".
            if (name == null || name.trim().length() == 0) {
                name = "export";
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setHeader("Content-Disposition", "attachment; filename=\""
                    + URLEncoder.encode(name, "UTF-8").replace("+", "%20") + ".xlsx\"");
            OutputStream os = response.getOutputStream();
            workbook.write(os);
            os.flush();
        } finally {
            workbook.dispose();
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Handles POST exactly like GET, so a forward from either method exports.
        doGet(request, response);
    }
}
