package com.melsaro.itg.pm.service.impl;

import com.solbevex.core.arch.BizBeanCollection;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.excel.ImportExcelFileParser;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.util.HibernateTemplate;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.hibernate.Session;

/**
 * Same flow as the sync template in ExcelProjectServiceImpl, but with no permission check, and the
 * creation flag and includeActual are supplied by the caller.
 */
class ExcelProjectServiceImpl$3 extends HibernateTemplate {
	final long projectId;
	final Locale locale;
	final InputStream uploadedExcelFileInputStream;
	final BizBeanCollection customFieldsMapping;
	final boolean includeActual;
	final boolean isCreatingWorkplan;
	final ExcelProjectServiceImpl outer;

	ExcelProjectServiceImpl$3(ExcelProjectServiceImpl service, long projectId, Locale locale,
			InputStream uploadedExcelFileInputStream, BizBeanCollection customFieldsMapping, boolean includeActual,
			boolean isCreatingWorkplan) {
		this.outer = service;
		this.projectId = projectId;
		this.locale = locale;
		this.uploadedExcelFileInputStream = uploadedExcelFileInputStream;
		this.customFieldsMapping = customFieldsMapping;
		this.includeActual = includeActual;
		this.isCreatingWorkplan = isCreatingWorkplan;
	}

	public void run() throws Exception {
		Session session = this.getSession();
		ProjectDAO projectDao = new ProjectDAO(session);
		Project project = projectDao.getProjectById(this.projectId);
		ExcelProjectServiceImpl.logger.debug("retrieve project successfully");
		WorkPlan workPlan = project.getActiveWorkPlan();
		if (workPlan == null) {
			// Thrown before locking, so there is nothing to unlock.
			throw new RuntimeException("Couldn\'t retrieve work plan for project " + this.projectId);
		} else {
			try {
				workPlan.lock("excel sync");
				// Writes the outer service's shared parser field, so the last import on that
				// instance wins.
				ImportExcelFileParser parser = new ImportExcelFileParser(project, this.locale);
				this.outer.parser = parser;
				ExcelProjectServiceImpl.logger.debug("read excel file");
				List<TaskBean> excelTaskBeans = parser.parseExcelFile(this.uploadedExcelFileInputStream, null,
						this.customFieldsMapping, this.includeActual);
				ExcelProjectServiceImpl.logger.debug("parse excel file successfully, totally " + excelTaskBeans.size()
						+ " tasks have been parsed!");
				// Mode 3 is passed regardless of isCreatingWorkplan.
				this.outer.legacyPersistExcel(this.projectId, 3, excelTaskBeans, this.isCreatingWorkplan,
						this.locale);
				ExcelProjectServiceImpl.logger.debug("persisted tasks successfully!");
			} finally {
				ExcelProjectServiceImpl.logger.debug("unlock workplan");
				// Unlocks even when parsing or persisting fails, so a failed import does not leave
				// the plan locked.
				workPlan.unlock();
			}

		}
	}
}
