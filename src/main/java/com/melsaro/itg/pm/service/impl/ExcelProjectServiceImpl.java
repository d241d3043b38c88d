/*
 * Imports an uploaded spreadsheet into a project's active work plan. syncExcelFile hands the
 * upload stream to doParseResourceMatchAndSaveTasks, which runs an anonymous HibernateTemplate.
 * That template loads the project, checks the current user's rights and locks the work plan. It
 * then parses the rows into TaskBeans and saves them through legacyPersistExcel, unlocking in a
 * finally block. Failures come out as ExcelPersistException carrying a localized summary, detail
 * and, for some causes, an error code, built either by processWorkPlanPersistException or by the
 * outer catch. Each parse run stores its parser in the shared parser field. The two nested
 * templates offer a parameterized import and deletion of the active work plan.
 */
package com.melsaro.itg.pm.service.impl;

import com.hp.ppm.exception.PPMSecurityException;
import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.logging.LogLevel;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.I18NUtils;
import com.solbevex.core.util.LocaleUtil;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.util.FileUpload;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.exceptions.WorkPlanLockedException;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.excel.ExcelFileParser;
import com.melsaro.itg.pm.excel.ExcelPersistException;
import com.melsaro.itg.pm.excel.ImportExcelFileParser;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.persister.ExcelPersisterContext;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.pm.service.ExcelImportService;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.integration.AccessGrantBean;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.hibernate.Session;

public class ExcelProjectServiceImpl implements ExcelImportService {
	
	/**
	 * Static, so the nested template classes log through this same logger.
	 */
	protected static Logger logger = LogManager.getLogger ( ExcelProjectServiceImpl.class );
	/**
	 * Holds the parser created by the most recent import run; both the anonymous template and
	 * ImportExcelFileTemplate overwrite it on every run.
	 */
	ExcelFileParser parser;
	public ExcelProjectServiceImpl() {
	}
	
	/**
	 * Returns true whenever it returns at all; every failure reaches the caller as an unchecked
	 * ExcelPersistException or RuntimeException instead. Passing a null projectId throws
	 * NullPointerException when the Long is unboxed to the long parameter.
	 */
	public boolean syncExcelFile(Long projectId,FileUpload fileUpload,  BizBeanCollection customFieldsMapping,boolean importflag) {
		InputStream is = fileUpload.getContents();
		doParseResourceMatchAndSaveTasks (projectId, is, customFieldsMapping,importflag);
		// Reached only when the import returns normally; closeQuietly discards any error from
		// closing.
		IOUtils.closeQuietly (is);
		return true;
	}


	/**
	 * The parse and save run inside the HibernateTemplate body, and the catch turns every failure
	 * into an ExcelPersistException with a summary and detail for display.
	 */
	private void doParseResourceMatchAndSaveTasks(long projectId,
			InputStream uploadedExcelFileInputStream, BizBeanCollection customFieldsMapping, boolean importflag) {
		// Taken once here so parser messages and error texts use the same locale.
		Locale locale= LocaleUtil.getLanguageLocale();
		// Checked before any database work, so a missing upload fails without touching the
		// project.
		if (uploadedExcelFileInputStream ==null) throw new RuntimeException("Couldn't retrieve uploaded excel for project "+projectId);
		try {
			// run() executes the whole import using the template's session; anything it throws
			// reaches the catch below, either directly or as the cause of an
			// InfrastructureException.
			HibernateTemplate parseAndSave = new HibernateTemplate() {

				public void run() throws Exception {

					Session session = getSession ();
					ProjectDAO projectDao = new ProjectDAO (session);
					Project project = projectDao.getProjectById (projectId);
					logger.debug ("retrieve project successfully");
					
					// the current user needs the right to sync the work plan
					if (!checkIsCurrentUserAllowed(project)) {
						// Caught below and replaced by a localized access-denied
						// ExcelPersistException, so the code string never reaches the user.
						throw new PPMSecurityException("PPMC_WSE007");
					}

					WorkPlan workPlan = project.getActiveWorkPlan ();
					// Ends up in the generic branch of the catch, where this message becomes the
					// detail.
					if (workPlan == null) throw new RuntimeException ("Couldn't retrieve work plan for project " + projectId);
					try {

						// Because lock sits inside the try, the finally block calls unlock even
						// when lock, parsing or saving throws.
						workPlan.lock ("excel sync");

						parser = new ImportExcelFileParser (project,locale);
						logger.debug ("read excel file");

						// importflag fills the same parameter that ImportExcelFileTemplate calls
						// includeActual.
						List<TaskBean> excelTaskBeans = parser.parseExcelFile (uploadedExcelFileInputStream, null, customFieldsMapping,importflag);

						logger.debug ("parse excel file successfully, totally " + excelTaskBeans.size () + " tasks have been parsed!");
						// Integration mode 3 and isCreatingWorkplan false; persistence failures
						// are already converted to ExcelPersistException inside
						// legacyPersistExcel.
						legacyPersistExcel (projectId, 3,excelTaskBeans,false,locale);
						logger.debug ("persisted tasks successfully!");

					}

					finally {
						logger.debug ("unlock workplan");
						workPlan.unlock ();
					}
				}
			};
			parseAndSave.doRun ();

		}

		catch (Exception e) {

			
			// Rethrown unchanged so the summary, detail and error code set by
			// processWorkPlanPersistException survive.
			if (e instanceof ExcelPersistException) throw (ExcelPersistException) e;
			// Unwraps an ExcelPersistException that arrives as the cause of an
			// InfrastructureException.
			if (e instanceof InfrastructureException && e.getCause () != null && e.getCause () instanceof ExcelPersistException) throw (ExcelPersistException) e.getCause();
			if (e instanceof PPMSecurityException) {
				// Both texts come from the WorkPlanResources bundle in the request locale; the
				// access message becomes both the exception message and its detail.
				String errorMessage = I18NUtils.getResource ("excel.importExport.error.access", "WorkPlanResources",locale);
				String error = I18NUtils.getResource ("excel.importExport.error.errorType", "WorkPlanResources",locale);
				ExcelPersistException excelPersistException = new ExcelPersistException(errorMessage);
				excelPersistException.setSummary(error);
				excelPersistException.setDetail(errorMessage);
				throw excelPersistException;
			}
			// Any other failure is logged with its stack trace, then wrapped with a generic
			// summary.
			logger.error ("Error during excel file Sync", e);

			ExcelPersistException excelPersistException = new ExcelPersistException ("Error during excel file sync");
			excelPersistException.setSummary(getResource ("excel.importExport.error.errorType", "WorkPlanResources",locale, null));//this is the 'header' 
			// The raw exception message becomes the detail, so it may be null when the cause
			// carries no message.
			excelPersistException.setDetail (e.getMessage ());
			throw excelPersistException;

		}
	}
	
	/**
	 *  Checks whether the current user may edit and sync the work plan of the given project.
	 * @return
	 */
	final boolean checkIsCurrentUserAllowed (Project project) {
		User user = null;
		AccessGrantBean accessGrants = null;
		// With no thread context, user and access grants stay null and are handed to
		// PMSecurityUtils as null.
		Context context = ContextFactory.getThreadContext ();
		if (context != null) {
			user = (User) context.get ("USER");
			accessGrants = (AccessGrantBean) context.get ("ACCESS_GRANTS");
		}
		// Both checks must pass: the edit check is scoped to this project's id, while the sync
		// check looks only at the grants. The && skips the sync check when editing is already
		// refused.
		return PMSecurityUtils.canEditWorkplan (project.getId (), user, accessGrants) && PMSecurityUtils.canSyncWorkPlan (accessGrants);
	}

	
	/**
	 * With params null the bundle text is returned as is. Otherwise it is a MessageFormat pattern;
	 * for example "Task {0} is locked" with {"A"} gives "Task A is locked". Only the second path
	 * treats single quotes in the text as MessageFormat quoting.
	 */
	public String getResource(String code, String bundleName, Locale locale, String[] params) {

		if (params == null) return ResourceUtil.getValue(bundleName, code, locale);
		return MessageFormat.format (ResourceUtil.getValue (bundleName, code, locale), (Object[]) params);
	}
	
	/**
	 * Either returns normally or throws, because its catch hands every exception to
	 * processWorkPlanPersistException, which never returns.
	 */
	final void legacyPersistExcel(long projectId, int integrationMode,List<TaskBean> excelTaskBeans, boolean isCreatingWorkplan, Locale locale) {
		
		// isCreatingWorkplan reaches the save only through this context object.
		ExcelPersisterContext excelContext = new ExcelPersisterContext (projectId, integrationMode, isCreatingWorkplan);
		
		try {
			PmServiceFactory.getWorkPlanService ().saveTasks (excelTaskBeans, 7, excelContext);
			logger.debug ("persisted tasks successfully!");
		}
		catch (Exception e) {logger.debug ("persisted tasks fail!");processWorkPlanPersistException (e, locale); }
		 
	
	}
	
	/**
	 * Always throws. An InfrastructureException becomes an ExcelPersistException whose summary,
	 * detail and code depend on its cause. Any other exception is rethrown by casting it to
	 * RuntimeException.
	 */
	private void processWorkPlanPersistException(Exception ex, Locale locale) {
		
		if (ex instanceof InfrastructureException) {
			InfrastructureException e = (InfrastructureException) ex;
			ExcelPersistException excelPersistException = new ExcelPersistException ("InfrastructureException");
			// Defaults for branches that set nothing. Several branches never set errorCode, so it
			// stays 0 for them.
			String summary = "";
			String detail = "";
			int errorCode = 0;
			String errMsg;
			// Gathers every warning: each message is looked up in CoreResources with its own
			// arguments and appended with no separator, so "A." and "B." give "A.B.".
			if (e.getCause () instanceof WarningsException) {

				summary = getResource ("msp.importExport.exception", "WorkPlanResources",locale, null);
				for (Iterator itr = ((WarningsException) e.getCause ()).getWarnings ().iterator (); itr.hasNext ();) {
					WarningException we = (WarningException) itr.next ();
					errMsg = getResource (we.getMessageKey (), "CoreResources", locale,we.getMessageArgs());
					detail += errMsg;
				}
			}

			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorMessage21")) {
				// Codes 21 and 19 use identical summary and detail keys and differ only in the
				// code reported.
				summary = getResource ("msp.importExport.canNotDeleteTask", "WorkPlanResources", locale, null);
				detail = getResource ("excel.importExport.error.canNotDeleteTask", "WorkPlanResources", locale,((WarningException) e.getCause()).getMessageArgs () );
				errorCode = 21; 
			}
			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorMessage19")) {
				summary = getResource ("msp.importExport.canNotDeleteTask", "WorkPlanResources", locale, null);
				detail = getResource ("excel.importExport.error.canNotDeleteTask", "WorkPlanResources",locale, ((WarningException) e.getCause()).getMessageArgs ());
				errorCode = 19;
			}

			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorMessage34")) {
				summary = getResource ("msp.importExport.canNotDeleteTask", "WorkPlanResources", locale, null);
				// The detail reuses the warning's own key, looked up in WorkPlanResources.
				detail = getResource ("msp.importExport.errorMessage34", "WorkPlanResources", locale,((WarningException) e.getCause()).getMessageArgs ());
				errorCode = 34;
			}
			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorMessage20")) {
				// Code 20 takes its summary from the messageSummary22 key and its detail from the
				// warning's key with the warning's arguments.
				summary = getResource ("msp.importExport.messageSummary22", "WorkPlanResources", locale, null);
				detail = getResource (((WarningException) e.getCause ()).getMessageKey (), "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
				errorCode = 20;
			}
			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("excel.importExport.error.errorMessage22")) {
				// Code 22 is matched on an excel-prefixed key and takes its summary from
				// messageSummary24.
				summary = getResource ("msp.importExport.messageSummary24", "WorkPlanResources", locale, null);
				detail = getResource (((WarningException) e.getCause ()).getMessageKey (), "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
				errorCode = 22;
			}
			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorCanNotDeleteTSTask")) {
				// No errorCode is set here, so it stays 0.
				summary = getResource ("msp.importExport.canNotDeleteTSTaskSummary", "WorkPlanResources", locale, null);
				detail = getResource (((WarningException) e.getCause ()).getMessageKey (), "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
			}
			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorCanNotConvertRequiredLeafTask")) {
				summary = getResource ("msp.importExport.canNotConvertTask", "WorkPlanResources", locale, null);
				detail = getResource (((WarningException) e.getCause ()).getMessageKey (), "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
			}
			else if (e.getCause () instanceof WarningException &&

					((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorCanNotConvertRequiredSummaryTask")) {
				summary = getResource ("msp.importExport.canNotConvertTask", "WorkPlanResources", locale, null);
				detail = getResource (((WarningException) e.getCause ()).getMessageKey (), "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
			}
			else if (e.getCause () instanceof WarningException && ((WarningException) e.getCause ()).getMessageKey ().equals ("exception.cannotDeleteTask")) {
				// Shares code 21 and the same texts with the errorMessage21 branch.
				errorCode = 21; 
				summary = getResource ("msp.importExport.canNotDeleteTask", "WorkPlanResources",locale, null);
				detail = getResource ("excel.importExport.error.canNotDeleteTask", "WorkPlanResources",locale, ((WarningException) e.getCause ()).getMessageArgs ());
			}
			else if (e.getCause () instanceof WarningException && ((WarningException) e.getCause ()).getMessageKey ().equals ("exception.cannotDeleteRequiredTask")) {
				// Same texts as the delete branches above, but errorCode stays 0.
				summary = getResource ("msp.importExport.canNotDeleteTask", "WorkPlanResources",locale, null);
				detail = getResource ("excel.importExport.error.canNotDeleteTask", "WorkPlanResources",locale, ((WarningException) e.getCause ()).getMessageArgs ());
			}
			else if (e.getCause () instanceof WarningException && ((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorMessage24")) {
				summary = getResource ("msp.importExport.canNotRemoveResource", "WorkPlanResources", locale, null);
				detail = getResource ("msp.importExport.errorCanNotRemoveResource", "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
				errorCode = 24;
			}
			else if (e.getCause () instanceof WarningException && ((WarningException) e.getCause ()).getMessageKey ().equals ("msp.importExport.errorMessage33")) {
				// Code 33 takes its summary from messageSummary31.
				summary = getResource ("msp.importExport.messageSummary31","WorkPlanResources", locale, null);
				detail = getResource ("msp.importExport.errorMessage33", "WorkPlanResources", locale, ((WarningException) e.getCause ()).getMessageArgs ());
				errorCode = 33;
			}
			else if (e.getCause () instanceof WarningException && ((WarningException) e.getCause ()).getMessageKey () != null) {// GENERIC HANDLING
				summary = getResource ("msp.importExport.exception", "WorkPlanResources", locale, null);
				errMsg = getResource(((WarningException) e.getCause ()).getMessageKey (), "CoreResources", locale,( (WarningException) e.getCause ()).getMessageArgs ());
				detail = getResource(((WarningException) e.getCause ()).getMessageKey (), "WorkPlanResources", locale, new String[]{errMsg});
			}
			else if (e.getCause () instanceof WorkPlanLockedException) {
				summary = getResource ("msp.importExport.messageSummary25", "WorkPlanResources",locale, null);
				// The key is built by appending the lock reason to a fixed prefix. The locker's
				// name fills the CoreResources text, and that result fills the WorkPlanResources
				// text of the same key.
				errMsg = getResource ("exception.workPlanlockedBy." + ((WorkPlanLockedException) e.getCause ()).getReason (), "CoreResources", locale,  new String[] { ((WorkPlanLockedException) e.getCause ()).getName() });
				detail =getResource ("exception.workPlanlockedBy." + ((WorkPlanLockedException) e.getCause ()).getReason (), "WorkPlanResources", locale,  new String[] { errMsg });
				errorCode = 25;
			}
			
			else if (e.getCause () instanceof CycleException) {
				
				summary = getResource ("msp.importExport.exception", "WorkPlanResources", locale, null);
				// Fixed cycle text with no arguments; errorCode stays 0.
				detail = getResource("quickEdit.error.cycle", "WorkPlanResources", locale, null);		
			}
			else {

				// For an unrecognized cause the summary is an untranslated literal and the detail
				// is empty, so the full exception is logged for diagnosis.
				summary = "Internal error.";
				logger.log(LogLevel.ERROR, e);
			}

			excelPersistException.setSummary (summary);
			excelPersistException.setDetail (detail);
			excelPersistException.setErrorCode (errorCode);
			// Every InfrastructureException path ends here with the fields set above.
			throw excelPersistException;
		}
		// Reached only for exceptions that are not InfrastructureException.
		throw (RuntimeException) ex;
	}

	


	/**
	 * Repeats the anonymous template's lock, parse, save and unlock sequence, but takes its inputs
	 * as fields and lets the caller choose includeActual and isCreatingWorkplan. Unlike that
	 * template, it runs no user permission check.
	 */
	static class ImportExcelFileTemplate extends HibernateTemplate {
		final long projectId;
		final Locale locale;
		final InputStream uploadedExcelFileInputStream;
		final BizBeanCollection customFieldsMapping;
		final boolean includeActual;
		final boolean isCreatingWorkplan;
		/**
		 * Gives the template access to the service's parser field and to its legacyPersistExcel
		 * method.
		 */
		final ExcelProjectServiceImpl outer;

		ImportExcelFileTemplate(ExcelProjectServiceImpl service, long projectId, Locale locale,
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
				throw new RuntimeException("Couldn\'t retrieve work plan for project " + this.projectId);
			} else {
				try {
					// As in the anonymous template, the lock sits inside the try, so unlock always
					// runs.
					workPlan.lock("excel sync");
					ImportExcelFileParser parser = new ImportExcelFileParser(project, this.locale);
					// Publishes the parser on the owning service instance, as the anonymous
					// template does.
					this.outer.parser = parser;
					ExcelProjectServiceImpl.logger.debug("read excel file");
					List<TaskBean> excelTaskBeans = parser.parseExcelFile(this.uploadedExcelFileInputStream, null,
							this.customFieldsMapping, this.includeActual);
					ExcelProjectServiceImpl.logger.debug("parse excel file successfully, totally " + excelTaskBeans.size()
							+ " tasks have been parsed!");
					// Unlike the anonymous template, this passes the caller's isCreatingWorkplan
					// flag through to the persister context.
					this.outer.legacyPersistExcel(this.projectId, 3, excelTaskBeans, this.isCreatingWorkplan,
							this.locale);
					ExcelProjectServiceImpl.logger.debug("persisted tasks successfully!");
				} finally {
					ExcelProjectServiceImpl.logger.debug("unlock workplan");
					workPlan.unlock();
				}

			}
		}
	}

	/**
	 * Loads the project and deletes whatever getActiveWorkPlan returns, within the template's
	 * session; no lock is taken.
	 */
	static class DeleteActiveWorkPlanTemplate extends HibernateTemplate {
		final long projectId;
		final ExcelProjectServiceImpl outer;

		DeleteActiveWorkPlanTemplate(ExcelProjectServiceImpl service, long projectId) {
			this.outer = service;
			this.projectId = projectId;
		}

		public void run() throws Exception {
			ProjectDAO projectDao = new ProjectDAO(this.getSession());
			Project project = projectDao.getProjectById(this.projectId);
			ExcelProjectServiceImpl.logger.debug("retrieve project successfully");
			WorkPlan wp = project.getActiveWorkPlan();
			WorkPlanDAO wDao = new WorkPlanDAO(this.getSession());
			wDao.delete(wp);
		}
	}
}
