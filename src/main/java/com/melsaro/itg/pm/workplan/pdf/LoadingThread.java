/*
 * Runs in a worker thread to prepare work plan data for a download and hands it to the web layer
 * through the HTTP session. run first applies the user's regional settings, then picks a loader by
 * loading type. Each loader removes the previous result and stores a SessionLoadingOB under a key
 * for its type. It returns the setup time, or -1 on failure. After a successful load the same
 * thread waits about three minutes, then empties the stored data unless a newer load replaced it.
 * Task rows come from the work plan service through a View built from the session's view settings.
 */
package com.melsaro.itg.pm.workplan.pdf;

import com.solbevex.core.capsule.UserRegionalSettingsCapsule;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.web.util.SessionData;
import com.solbevex.dsh.server.PPMUserContextManager;
import com.melsaro.itg.common.project.exporter.ProjectExporter;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.service.MppFileGeneratorService;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanService;
import com.melsaro.itg.pm.service.impl.FastMppFileGeneratorServiceImpl;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.workplan.web.WorkPlanProjectFieldsAccess;
import com.melsaro.itg.pm.workplan.web.WorkPlanViewSettingsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

public class LoadingThread implements Runnable {

	public final int SEQ_SIZE = 40;
	public final int INDICATOR_SIZE = 35;

	public final String SEPERATOR = ";";

	private final HttpSession _mSession;

	private int _loadingType = -1;
	private final Long _wpId;
	/**
	 * run sends 1 and 4 to the Excel loader, 3 to the project loader and every other value,
	 * including 2, to the PDF loader.
	 */
	public static final int LOADING_EXCEL_DATA = 1;
	public static final int LOADING_PDF_DATA = 2;
	public static final int LOADING_PROJECT_DATA = 3;
	public static final int LOADING_EXCEL_TEMPLATE_DATA = 4;
	/**
	 * Set only by the five-argument constructor; the PDF loader fills it with tasks and then drops
	 * this reference.
	 */
	private WorkPlanGenerator _generator;
	private final Long _uid;

	private static final Logger logger = LogManager.getLogger(LoadingThread.class);

	public LoadingThread(Long wpId, HttpSession session, int loadingType, WorkPlanGenerator generator, Long uid) {
		_wpId = wpId;
		_mSession = session;
		_loadingType = loadingType;
		_generator = generator;
		_uid = uid;
	}

	/**
	 * Leaves the generator null, so it suits the Excel and project types, which never use it.
	 */
	public LoadingThread(Long wpId, HttpSession session, int loadingType, Long uid) {
		_wpId = wpId;
		_mSession = session;
		_loadingType = loadingType;
		_uid = uid;
	}

	public void run() {
		// Set i18n environment in working thread
		UserRegionalSettingsCapsule usr = SessionData.getUserRegionalSettingsCapsule(_mSession);
		PPMUserContextManager.setupUserI18NEnvironment(usr);

		long currentTime = -1;
		// The Excel template loading type shares the Excel session key; only loadTaskBean treats type 4
		// differently.
		if (_loadingType == LOADING_EXCEL_DATA || _loadingType == LOADING_EXCEL_TEMPLATE_DATA) {
			currentTime = loadExcel();
			// Cleanup is skipped on failure (-1), so a stored exception stays in the session until
			// the next load of the same type removes it.
			if (currentTime > 0) {
				this.cleanData("LOADING_SESSION_OB_EXCEL", currentTime);
			}
		} else if (_loadingType == LOADING_PROJECT_DATA) {
			currentTime = loadProject();
			if (currentTime > 0) {
				this.cleanData("LOADING_SESSION_OB_PROJECT", currentTime);
			}
		} else {
			currentTime = loadPDF();
			if (currentTime > 0) {
				this.cleanData("LOADING_SESSION_OB_PDF", currentTime);
			}
		}
	}

	private long loadProject() {
		// While this load runs, the session holds no result for this type rather than the previous
		// one.
		this._mSession.removeAttribute("LOADING_SESSION_OB_PROJECT");
		try {
			SessionLoadingOB object = new SessionLoadingOB(_wpId);
			ContextFactory.getThreadContext().put("USER_ID", this._uid);
			MppFileGeneratorService mppFileGeneratorService = new FastMppFileGeneratorServiceImpl();
			ProjectExporter projectExporter = mppFileGeneratorService.generate(_wpId);

			object.setData("projectExporter", projectExporter);
			object.setSuccess();
			// The same timestamp is stored on the object and returned, so cleanData can later tell
			// whether this object is still the one in the session.
			long currentTime = System.currentTimeMillis();
			object.setSetUpTime(currentTime);
			this._mSession.setAttribute("LOADING_SESSION_OB_PROJECT", object);
			return currentTime;
		} catch (Exception ex) {

			// Failure is published too, carrying the exception, so the reading side gets an
			// outcome either way.
			SessionLoadingOB object = new SessionLoadingOB(_wpId);
			object.setException(ex);
			object.setSetUpTime(System.currentTimeMillis());
			this._mSession.setAttribute("LOADING_SESSION_OB_PROJECT", object);

			logger.error("Loading Project Exception ", ex);
		}
		return -1;
	}

	private long loadExcel() {
		this._mSession.removeAttribute("LOADING_SESSION_OB_EXCEL");
		try {
			List my_List = loadTaskBean();
			// May be null when the work plan has no project or the settings failed to load; the
			// Excel result is still marked a success.
			WorkPlanProjectFieldsAccess fieldData = loadProjectSetting();
			SessionLoadingOB object = new SessionLoadingOB(_wpId);
			object.setData("WORKPLAN_TASKS_ATT", my_List);
			object.setData("workPlanFieldsBean", fieldData);
			object.setSuccess();
			long currentTime = System.currentTimeMillis();
			object.setSetUpTime(currentTime);
			this._mSession.setAttribute("LOADING_SESSION_OB_EXCEL", object);
			return currentTime;
		} catch (Exception ex) {
			SessionLoadingOB object = new SessionLoadingOB(_wpId);
			object.setException(ex);
			object.setSetUpTime(System.currentTimeMillis());
			this._mSession.setAttribute("LOADING_SESSION_OB_EXCEL", object);
			logger.error("Loading Excel Exception ", ex);
		}
		return -1;
	}

	/**
	 * Empties the loaded session data three minutes after it was set up,
	 * unless it has been replaced in the meantime.
	 */
	private void cleanData(String name, long setUpTime) {
		try {
			logger.debug("I am in clean section");
			// Checks once a minute until three minutes have passed since setup. With setup at T,
			// checks fall at about T, T+1 and T+2 minutes, and the loop ends after the sleep that
			// reaches T+3. Interrupts are swallowed, so they only cut one sleep short.
			while ((System.currentTimeMillis() - setUpTime) < 3 * 60 * 1000) {
				// Sleep one minute
				try {
					Thread.sleep(1 * 60 * 1000);
				} catch (InterruptedException ex) {// Do nothing
				}
				logger.debug("In the sleep loop");
			}
			logger.debug("Begin to clean == " + setUpTime);
			SessionLoadingOB object = (SessionLoadingOB) this._mSession.getAttribute(name);
			// Comparing setup times leaves a newer load's data untouched: if another request
			// stored a fresh object at T+2 minutes, its time differs and nothing is emptied.
			if (object != null && setUpTime == object.getSetupTime()) {
				// Remove data
				object.emptyData();
			}
		} catch (Throwable ex) {
			// Catches Throwable, such as the IllegalStateException an invalidated session raises,
			// and only logs it at debug level.
			logger.debug("Loading Thread: Clean Data ", ex);
		}

	}

	private long loadPDF() {
		this._mSession.removeAttribute("LOADING_SESSION_OB_PDF");
		// Load data and set the data into session
		try {
			SessionLoadingOB object = new SessionLoadingOB(_wpId);
			// Relies on the generator from the five-argument constructor; the tasks are loaded
			// before the object is stored.
			this._generator.setTasks(loadTaskBean());
			object.setData("GENERATOR", this._generator);

			object.setSuccess();
			long currentTime = System.currentTimeMillis();
			object.setSetUpTime(currentTime);
			this._mSession.setAttribute("LOADING_SESSION_OB_PDF", object);
			// The session object still references the generator; this thread keeps none while it
			// waits in cleanData.
			this._generator = null;
			return currentTime;
		} catch (Exception ex) {
			SessionLoadingOB object = new SessionLoadingOB(_wpId);
			object.setException(ex);
			object.setSetUpTime(System.currentTimeMillis());
			// Unlike the other loaders, this failure path does not log the exception.
			this._mSession.setAttribute("LOADING_SESSION_OB_PDF", object);
		}
		return -1;
	}

	private WorkPlanProjectFieldsAccess loadProjectSetting() {
		BaseAction.HibSessionData sd = null;
		try {
			sd = BaseAction.beginTransaction();
			WorkPlanDAO wpDAO = new WorkPlanDAO(sd.session);
			WorkPlan wp = wpDAO.getWorkPlanById(_wpId);
			// A work plan without a project yields null; the finally block still closes the
			// session.
			if (wp.getProject() == null) {
				return null;
			}
			
			//remove from cache
			ProjectType currentPT = wp.getProject().getProjectType();
			// Evicting and then reloading by id gives fresh project type settings rather than a
			// cached copy. The project and the reloaded type are then linked both ways.
			currentPT.evictProjectTypeSettings(sd.session);
			//re-get it to cache
			ProjectTypeDAO ptdao = new ProjectTypeDAO(sd.session);
			ProjectType refreshPT = ptdao.getById(currentPT.getId());
			wp.getProject().setProjectType(refreshPT);
			refreshPT.setProject(wp.getProject());
			return new WorkPlanProjectFieldsAccess(refreshPT);
		} catch (Exception e) {
			// Errors are rolled back and logged, and null is returned, so a settings failure
			// doesn't fail the Excel load.
			BaseAction.rollbackTransaction(sd);
			logger.error("Loading Thread Error ", e);
		} finally{
			BaseAction.closeSession(sd);
		}
		return null;
	}

	/**
	 * Load Task Bean
	 * 
	 * @return the loaded task rows
	 */
	private List loadTaskBean()
	{

		// Include the gantt columns
		WorkPlanViewSettings workPlanViewSettings = (WorkPlanViewSettings) this._mSession.getAttribute("WORK_PLAN_VIEW_SETTINGS");
		// Builds the view from the session's work plan view settings; its columns are adjusted
		// below before the tasks are loaded.
		View view = WorkPlanViewSettingsUtils.generateView(workPlanViewSettings);
		List list = view.getContentColumns();
		List gantView = WorkPlanViewSettingsUtils.getGanttColumns(workPlanViewSettings);
		// Gantt columns are appended only when absent, so each column appears once; for example,
		// content [name, start] with Gantt [start, finish] becomes [name, start, finish].
		if (gantView != null && list != null) {
			// Add those to existed columns
			for (int i = 0; i < gantView.size(); i++) {
				Object o = gantView.get(i);
				if (!list.contains(o)) {
					list.add(o);
				}
			}
		}

		// Task status is always loaded
		if (!list.contains("taskStatus")) {
			list.add("taskStatus");
		}
		
		// Add the owner column when resources are shown
		if(view.getContentColumns().contains("resources")){
			view.getContentColumns().add("owner");
		}

		// Replace the baseline fields by the baseline task flag
		boolean showBaselineFields = false;
		// Removing through the iterator avoids a ConcurrentModificationException. Any of the six
		// baseline columns are replaced by one baselineTask column.
		for (Iterator<String> iterator = view.getContentColumns().iterator(); iterator.hasNext();) {
			String name = iterator.next();
			if ("baselineScheduledStart".equals(name) || "baselineScheduledFinish".equals(name) ||
			    "baselineScheduledEffort".equals(name) || "baselineActualStart".equals(name) ||
			    "baselineActualFinish".equals(name) || "baselineActualEffort".equals(name)) {
				showBaselineFields = true;
				iterator.remove();
			}
		}
		if(showBaselineFields){
			view.getContentColumns().add("baselineTask");
		}

		// Add task's UID and milestone flag for export
		if (this._loadingType == 4) {
			view.getContentColumns().add("taskExternalUID");
			view.getContentColumns().add("markedAsMilestone");
			// expanded project task list
			view.getFilter().setCollapsedTasks(new ArrayList<String>());
		}

		// Start at the first task
		view.setPosition(new Long(0));

		// Set to no limit
		view.setPageSize(new Long(-1));
		WorkPlanService workPlanService = PmServiceFactory.getWorkPlanService();
		return workPlanService.loadTasks(view, _uid).getRows();
	}
}
