package com.melsaro.itg.pm.service.impl;

import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Deletes the project's active work plan in the template's session.
 */
class ExcelProjectServiceImpl$4 extends HibernateTemplate {
	final long projectId;
	final ExcelProjectServiceImpl outer;

	ExcelProjectServiceImpl$4(ExcelProjectServiceImpl service, long projectId) {
		this.outer = service;
		this.projectId = projectId;
	}

	public void run() throws Exception {
		ProjectDAO projectDao = new ProjectDAO(this.getSession());
		Project project = projectDao.getProjectById(this.projectId);
		ExcelProjectServiceImpl.logger.debug("retrieve project successfully");
		// No null check here: a project with no active plan passes null to delete, and no
		// permission check or lock is taken.
		WorkPlan wp = project.getActiveWorkPlan();
		WorkPlanDAO wDao = new WorkPlanDAO(this.getSession());
		wDao.delete(wp);
	}
}
