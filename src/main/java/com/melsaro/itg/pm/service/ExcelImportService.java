/*
 * Declares the one operation that loads an uploaded spreadsheet's tasks into a project.
 */
package com.melsaro.itg.pm.service;

import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.web.util.FileUpload;

public interface ExcelImportService {
	
	boolean syncExcelFile(Long projectId,FileUpload fileUpload,BizBeanCollection customFieldsMapping,boolean importflag) throws Exception ;

}
