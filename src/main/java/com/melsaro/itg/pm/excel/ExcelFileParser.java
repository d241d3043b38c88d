/*
 * Declares the contract for turning an Excel stream into an ordered list of task beans, reporting
 * bad workbook content as ExcelImportException.
 */
package com.melsaro.itg.pm.excel;

import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.service.ServiceEntry;
import com.melsaro.itg.pm.service.vo.TaskBean;

import java.io.InputStream;
import java.util.List;

public interface ExcelFileParser {
    List<TaskBean> parseExcelFile(InputStream inputStream, ServiceEntry defaultService, BizBeanCollection beans, boolean includeActual) throws ExcelImportException;

}
