/*
 * Fetches the summary tasks of one program through the HibernateTemplate run pattern. run takes
 * the template's session, builds a WorkPlanDAO on it, calls getAllSummaryTasksInProgram with the
 * program id given at construction, and stores the list with setResult so the caller can read it
 * through getResult after doRun.
 */
package com.melsaro.itg.pm.service.impl;

import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.util.HibernateTemplate;

import java.util.List;

import org.hibernate.Session;

class SummaryTasksInProgramTemplate extends HibernateTemplate
{

	final Long programId;
	final WorkPlanServiceImpl outer;
	
	SummaryTasksInProgramTemplate(WorkPlanServiceImpl outer, final Long programId)
	{
		super();
		this.outer = outer;
		this.programId = programId;
	}
	
	/**
	 * @see com.melsaro.itg.util.HibernateTemplate#run()
	 */
	public void run() throws ObjectNotFoundException, WarningException
	{
		Session s = getSession();
				final WorkPlanDAO wpDao = new WorkPlanDAO(s);
				List results = wpDao.getAllSummaryTasksInProgram(programId);
				setResult(results);
	}
}
